/*
 * Inflates the fortune_scroll_pager layout and binds it as nested bindings. Five child roots are
 * each handed to their own binding's bind, and the NestedScrollView is kept as a plain view. bind
 * first verifies that all six children exist, then builds the sub-bindings. A child that is not
 * found is therefore reported before any nested bind runs.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * Scroll pager binding
 * 
 * 可滾動分頁視圖綁定類
 */
public final class ScrollPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * headerItem to hintLayout are binding objects rather than Views. Their views are reached through each
   * object's own fields.
   */
  @NonNull
  public final HeaderBinding headerItem;

  @NonNull
  public final ProfileItemBinding profileItem;

  @NonNull
  public final ChartItemBinding chartItem;

  @NonNull
  public final ItemBinding summaryItem;

  @NonNull
  public final DoubleLayoutBinding hintLayout;

  @NonNull
  public final NestedScrollView scrollView;

  public ScrollPagerBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding headerItem,
      @NonNull ProfileItemBinding profileItem, @NonNull ChartItemBinding chartItem,
      @NonNull ItemBinding summaryItem, @NonNull DoubleLayoutBinding hintLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.headerItem = headerItem;
    this.profileItem = profileItem;
    this.chartItem = chartItem;
    this.summaryItem = summaryItem;
    this.hintLayout = hintLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is manual, after inflating with attachToRoot false; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fortune_scroll_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPagerBinding bind(@NonNull View rootView) {
    // Index positions matter: views[0] goes to HeaderBinding.bind and views[5] is cast to
    // NestedScrollView, so inserting an id shifts every later use.
    int[] ids = {R.id.headerItem, R.id.profileItem, R.id.chartItem, R.id.summaryItem,
        R.id.hintLayout, R.id.scrollView};
    View[] views = new View[ids.length];
    // Stops on the first null. For example, if chartItem is not found, indices 0 and 1 have
    // already been found and the message names chartItem.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The nested bind calls run in order from header to hint, and the root cast needs a
    // ConstraintLayout.
    return new ScrollPagerBinding((ConstraintLayout) rootView, HeaderBinding.bind(views[0]),
        ProfileItemBinding.bind(views[1]), ChartItemBinding.bind(views[2]),
        ItemBinding.bind(views[3]), DoubleLayoutBinding.bind(views[4]),
        (NestedScrollView) views[5]);
  }

}
