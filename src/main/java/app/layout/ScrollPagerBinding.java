package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Scroll pager binding
 * 
 * 可滾動分頁視圖綁定類
 */
public final class ScrollPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * view1 to view5 are binding objects rather than Views. Their views are reached through each
   * object's own fields.
   */
  @NonNull
  public final HeaderBinding view1;

  @NonNull
  public final ProfileItemBinding view2;

  @NonNull
  public final ChartItemBinding view3;

  @NonNull
  public final ItemBinding view4;

  @NonNull
  public final DoubleLayoutBinding view5;

  @NonNull
  public final NestedScrollView verticalScrollView;

  /**
   * Stores each argument once. The constructor neither inflates nor checks the nested bindings.
   */
  public ScrollPagerBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding view1,
      @NonNull ProfileItemBinding view2, @NonNull ChartItemBinding view3,
      @NonNull ItemBinding view4, @NonNull DoubleLayoutBinding view5,
      @NonNull NestedScrollView verticalScrollView) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.verticalScrollView = verticalScrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
