/*
 * Inflates the dialog_wish_animation layout and exposes its LottieAnimationView. This class offers
 * only inflate, so the child lookup and the presence check happen inline there instead of in a
 * separate bind.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privovio.godofwealth2.R;

public final class AnimationOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public AnimationOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_wish_animation, parent, false);
    // Adding happens before the lookup, so on a missing id the root has already been attached to
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // View.findViewById also matches the root itself if the root carries this id, unlike the
    // ViewBindings lookups used elsewhere.
    LottieAnimationView animationView = root.findViewById(R.id.animationView);
    if (animationView == null) {
      // Reports the missing id by resource name.
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.animationView));
    }
    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new AnimationOnlyBinding((ConstraintLayout) root, animationView);
  }

}
