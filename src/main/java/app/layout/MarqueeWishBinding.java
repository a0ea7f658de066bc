/*
 * Binds R.layout.activity_wish: a backdrop image, a MarqueeRecyclerView, title and subtitle texts,
 * an action button and an icon under a ConstraintLayout root. inflate creates the tree and hands
 * it to bind. bind fetches each child by an ID whose name often differs from the field it fills,
 * then passes the children to the constructor in its parameter order.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.godofwealth2.view.worship.wish.marqueerecyclerview.MarqueeRecyclerView;

public final class MarqueeWishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final MarqueeRecyclerView marquee;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The parameters run backdrop, marquee, title, actionButton, icon, subtitle, which is not the
   * field order. title and subtitle are both TextViews, so swapping them compiles.
   */
  public MarqueeWishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backdrop,
      @NonNull MarqueeRecyclerView marquee, @NonNull TextView title, @NonNull Button actionButton,
      @NonNull ImageView icon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.marquee = marquee;
    this.actionButton = actionButton;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeWishBinding bind(@NonNull View rootView) {
    // The IDs map to fields as follows: img_problem fills backdrop, wishActivity_lotteryButton
    // fills actionButton, and wishActivity_closeBtn fills icon. When an ID is renamed in the
    // layout, update it here by the field it feeds, not by its name.
    return new MarqueeWishBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.img_problem), ViewBindings.findChildViewById(rootView, R.id.marquee), ViewBindings.findChildViewById(rootView, R.id.title), ViewBindings.findChildViewById(rootView, R.id.wishActivity_lotteryButton), ViewBindings.findChildViewById(rootView, R.id.wishActivity_closeBtn), ViewBindings.findChildViewById(rootView, R.id.subtitle));
  }
}
