package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.godofwealth2.view.worship.wish.marqueerecyclerview.MarqueeRecyclerView;

/**
 * A badge with a background image, a message icon, a title and a MarqueeRecyclerView, which is
 * held as its own type rather than a plain RecyclerView.
 */
public final class MarqueeBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeBackground;

  @NonNull
  public final MarqueeRecyclerView marqueeRecyclerView;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final TextView title;

  /**
   * The arguments follow the field order. badgeBackground and msgIcon are both ImageViews but are
   * not interchangeable.
   */
  public MarqueeBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeBackground,
      @NonNull MarqueeRecyclerView marqueeRecyclerView, @NonNull ImageView msgIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeBackground = badgeBackground;
    this.marqueeRecyclerView = marqueeRecyclerView;
    this.msgIcon = msgIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
