package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A card with a start icon, an end icon and a Lottie view inside cardContainer, which is separate
 * from the root.
 */
public final class AnimatedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * The order is icon, lottie, cardContainer, iconEnd. icon and iconEnd are both ImageViews, so
   * swapping them compiles.
   */
  public AnimatedCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LottieAnimationView lottie, @NonNull ConstraintLayout cardContainer,
      @NonNull ImageView iconEnd) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.icon = icon;
    this.iconEnd = iconEnd;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
