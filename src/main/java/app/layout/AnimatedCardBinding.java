/*
 * Builds typed references to the views of the activity_divination_block layout. Both inflate
 * overloads create the layout unattached, optionally add it to a parent, and delegate to bind.
 * bind looks up four children by id under the root and passes them, with the root cast to
 * ConstraintLayout, to the constructor. The constructor takes its arguments in a different order
 * from the field declarations, so bind and the constructor must be changed together.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A card with a start backImageView, an end backImageView and a Lottie view inside handAndBlockConstraintLayout, which is separate
 * from the root.
 */
public final class AnimatedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout handAndBlockConstraintLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The order is backImageView, animationView, handAndBlockConstraintLayout, iconEnd. backImageView and iconEnd are both ImageViews, so
   * swapping them compiles.
   */
  public AnimatedCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImageView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout handAndBlockConstraintLayout,
      @NonNull ImageView iconEnd) {
    // The assignments follow field order, not parameter order; each is matched by name, so
    // reordering these lines changes nothing.
    this.rootView = rootView;
    this.handAndBlockConstraintLayout = handAndBlockConstraintLayout;
    this.backImageView = backImageView;
    this.iconEnd = iconEnd;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root; when attachToParent is true
    // it is added afterwards with addView.
    View root = inflater.inflate(R.layout.activity_divination_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedCardBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the lookups run in the order back_image_view,
    // animation_view, hand_and_block_constraint_layout, icon_end. That order must match the
    // constructor's parameters. The root cast throws ClassCastException for a non-ConstraintLayout
    // root.
    return new AnimatedCardBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.back_image_view), ViewBindings.findChildViewById(rootView, R.id.animation_view), ViewBindings.findChildViewById(rootView, R.id.hand_and_block_constraint_layout), ViewBindings.findChildViewById(rootView, R.id.icon_end));
  }
}
