/*
 * Holds twenty-six child views of a detail screen plus its ConstraintLayout root, all supplied by
 * the caller. The class has only a constructor and getRoot, so it does no id lookup or inflation
 * of its own; whoever builds it must find each view and pass it in the right position. The fields
 * are final, so a binding cannot be re-pointed after construction.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomField;

  @NonNull
  public final ImageView icBottomLeft;

  @NonNull
  public final ImageView icBottomRight;

  @NonNull
  public final ImageView icLeft;

  /**
   * Typed as plain View, so any view, including a layout, is accepted here; divider2 through
   * divider6 are the same.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icLeftLabel;

  @NonNull
  public final TextView tvBottomLeft;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView tvBottomLeftText;

  @NonNull
  public final ImageView icLeftMapNum;

  /**
   * Typed as NestedScrollView, so the view passed must be that class or a subclass.
   */
  @NonNull
  public final NestedScrollView leaderBoardDetailNestedView;

  @NonNull
  public final TextView tvBottomRight;

  @NonNull
  public final ImageView icRight;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clLeftField;

  @NonNull
  public final FrameLayout flContentArea;

  @NonNull
  public final ConstraintLayout clLeftLayout;

  @NonNull
  public final ConstraintLayout clRightField;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView tvBottomRightText;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftLabel;

  /**
   * The twenty-seven parameters follow the field order exactly. Seven take ImageView, six take
   * TextView, six take View and six take ConstraintLayout counting the root, so passing two
   * same-typed views in the wrong slots still compiles. A ConstraintLayout or TextView also fits
   * any of the six View slots, since both are Views. Only flContentArea and
   * leaderBoardDetailNestedView have types unique in the list, so only they get a compile-time
   * check against swapping.
   */
  public DetailScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomField, @NonNull ImageView icBottomLeft,
      @NonNull ImageView icBottomRight, @NonNull ImageView icLeft, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView icLeftLabel, @NonNull TextView tvBottomLeft,
      @NonNull View divider3, @NonNull TextView tvBottomLeftText, @NonNull ImageView icLeftMapNum,
      @NonNull NestedScrollView leaderBoardDetailNestedView, @NonNull TextView tvBottomRight,
      @NonNull ImageView icRight, @NonNull ConstraintLayout clBottomLayout,
      @NonNull ConstraintLayout clLeftField, @NonNull FrameLayout flContentArea,
      @NonNull ConstraintLayout clLeftLayout, @NonNull ConstraintLayout clRightField,
      @NonNull View divider4, @NonNull TextView tvBottomRightText, @NonNull View divider5,
      @NonNull View divider6, @NonNull ImageView imgBg, @NonNull TextView tvLeft,
      @NonNull TextView tvLeftLabel) {
    // Each assignment is matched by name, so its line order does not affect the result.
    this.rootView = rootView;
    this.clBottomField = clBottomField;
    this.icBottomLeft = icBottomLeft;
    this.icBottomRight = icBottomRight;
    this.icLeft = icLeft;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icLeftLabel = icLeftLabel;
    this.tvBottomLeft = tvBottomLeft;
    this.divider3 = divider3;
    this.tvBottomLeftText = tvBottomLeftText;
    this.icLeftMapNum = icLeftMapNum;
    this.leaderBoardDetailNestedView = leaderBoardDetailNestedView;
    this.tvBottomRight = tvBottomRight;
    this.icRight = icRight;
    this.clBottomLayout = clBottomLayout;
    this.clLeftField = clLeftField;
    this.flContentArea = flContentArea;
    this.clLeftLayout = clLeftLayout;
    this.clRightField = clRightField;
    this.divider4 = divider4;
    this.tvBottomRightText = tvBottomRightText;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.imgBg = imgBg;
    this.tvLeft = tvLeft;
    this.tvLeftLabel = tvLeftLabel;
  }

  /**
   * Returns the root passed in, not any inner container such as clBottomLayout or
   * leaderBoardDetailNestedView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
