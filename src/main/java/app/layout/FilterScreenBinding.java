/*
 * Binds a filter screen: a scroll view, a category frame, two header images, three divider views,
 * a FilterView, and two nested bindings built by other binding classes for the toolbar and filter
 * content children. bind looks up every child by id and passes the results, in constructor order,
 * with the root cast to ConstraintLayout. Several fields are fed from ids whose names differ from
 * the field names, so the pairing is kept only by position in bind.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import com.privovio.godofwealth2.view.almanac.filter.FilterView;

public final class FilterScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView leaderBoardFilterScrollView;

  @NonNull
  public final FrameLayout flCategory;

  /**
   * A nested binding object, not a view; it is built by FilterToolbarBinding.bind from the child
   * whose id is toolbar.
   */
  @NonNull
  public final FilterToolbarBinding toolbar;

  /**
   * Built by FilterContentBinding.bind from the child with id filterContent.
   */
  @NonNull
  public final FilterContentBinding filterContent;

  @NonNull
  public final View divideHeader;

  @NonNull
  public final ImageView icLeftHeader;

  /**
   * A custom view type; a child with id filterView of any other class makes the assignment fail.
   */
  @NonNull
  public final FilterView filterView;

  @NonNull
  public final View divide1;

  @NonNull
  public final ImageView icRightHeader;

  @NonNull
  public final View divide2;

  public FilterScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView leaderBoardFilterScrollView, @NonNull FrameLayout flCategory,
      @NonNull FilterToolbarBinding toolbar, @NonNull FilterContentBinding filterContent,
      @NonNull View divideHeader, @NonNull ImageView icLeftHeader,
      @NonNull FilterView filterView, @NonNull View divide1, @NonNull ImageView icRightHeader,
      @NonNull View divide2) {
    this.rootView = rootView;
    this.leaderBoardFilterScrollView = leaderBoardFilterScrollView;
    this.flCategory = flCategory;
    this.toolbar = toolbar;
    this.filterContent = filterContent;
    this.divideHeader = divideHeader;
    this.icLeftHeader = icLeftHeader;
    this.filterView = filterView;
    this.divide1 = divide1;
    this.icRightHeader = icRightHeader;
    this.divide2 = divide2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScreenBinding bind(@NonNull View rootView) {
    // Pairing by position: flCategory comes from calendar_holder, icLeftHeader from
    // notificationImageView, icRightHeader from textSearchFortune, and the remaining fields from
    // ids of the same name. Java evaluates the arguments left to right, so the nested toolbar and
    // filterContent bindings are built before the later lookups run and before this constructor
    // runs.
    return new FilterScreenBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.leaderBoardFilterScrollView),
        ViewBindings.findChildViewById(rootView, R.id.calendar_holder),
        FilterToolbarBinding.bind(ViewBindings.findChildViewById(rootView, R.id.toolbar)),
        FilterContentBinding.bind(ViewBindings.findChildViewById(rootView, R.id.filterContent)),
        ViewBindings.findChildViewById(rootView, R.id.divideHeader),
        ViewBindings.findChildViewById(rootView, R.id.notificationImageView),
        ViewBindings.findChildViewById(rootView, R.id.filterView),
        ViewBindings.findChildViewById(rootView, R.id.divide1),
        ViewBindings.findChildViewById(rootView, R.id.textSearchFortune),
        ViewBindings.findChildViewById(rootView, R.id.divide2));
  }
}
