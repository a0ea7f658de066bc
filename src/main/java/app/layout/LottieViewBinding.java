/*
 * Inflates one screen with a back button, a title, several images, two Lottie animation views and
 * a hint text, and keeps typed references to them. inflate is the only factory. It looks up the
 * children by numeric id in a fixed order and throws a NullPointerException naming the first id
 * not found. A partially bound instance is therefore never returned, and every field is final and
 * set once in the constructor.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Lottie view binding
 * 
 * 動畫視圖綁定類
 */
public final class LottieViewBinding implements ViewBinding {
  /**
   * getRoot() returns this field. inflate() passes the same ConstraintLayout here and as
   * rootConstraintLayout, so both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields from containerLayout to noBurningHintTextView are filled by constructor position. Types
   * repeat (five ImageViews, two Lottie views, two TextViews), so the compiler cannot catch a
   * swapped argument.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView flameImage;

  @NonNull
  public final ImageView floorMoneyImageView;

  @NonNull
  public final ImageView godImageView;

  @NonNull
  public final LottieAnimationView flameAnimation;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final LottieAnimationView sparkAnimation;

  @NonNull
  public final TextView noBurningHintTextView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * Stores references only and checks nothing, so a direct caller is responsible for passing the
   * right non-null views.
   */
  public LottieViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull MaterialButton backButton, @NonNull ImageView backImageView,
      @NonNull TextView titleText, @NonNull ImageView flameImage, @NonNull ImageView floorMoneyImageView,
      @NonNull ImageView godImageView, @NonNull LottieAnimationView flameAnimation,
      @NonNull ImageView starImage, @NonNull LottieAnimationView sparkAnimation,
      @NonNull TextView noBurningHintTextView, @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.backImageView = backImageView;
    this.titleText = titleText;
    this.flameImage = flameImage;
    this.floorMoneyImageView = floorMoneyImageView;
    this.godImageView = godImageView;
    this.flameAnimation = flameAnimation;
    this.starImage = starImage;
    this.sparkAnimation = sparkAnimation;
    this.noBurningHintTextView = noBurningHintTextView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned detached and gets no layout
    // params from a parent. The caller must add getRoot() to a containerLayout itself.
    View root = inflater.inflate(2131558436, null, false);
    int id;
    // Each required child is looked up in order; the first missing one is reported below.
    missingId: {
      // The view ids are numeric literals. Each one is also passed to getResourceName on failure,
      // so the message shows the resource name of whichever lookup failed.
      id = 2131361904;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(root, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131361947;
      MaterialButton backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131361948;
      ImageView backImageView = ViewBindings.findChildViewById(root, id);
      if (backImageView == null) {
        break missingId;
      }

      id = 2131362010;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362286;
      ImageView flameImage = ViewBindings.findChildViewById(root, id);
      if (flameImage == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView floorMoneyImageView = ViewBindings.findChildViewById(root, id);
      if (floorMoneyImageView == null) {
        break missingId;
      }

      id = 2131362441;
      ImageView godImageView = ViewBindings.findChildViewById(root, id);
      if (godImageView == null) {
        break missingId;
      }

      id = 2131362443;
      LottieAnimationView flameAnimation = ViewBindings.findChildViewById(root, id);
      if (flameAnimation == null) {
        break missingId;
      }

      id = 2131362444;
      ImageView starImage = ViewBindings.findChildViewById(root, id);
      if (starImage == null) {
        break missingId;
      }

      id = 2131362445;
      LottieAnimationView sparkAnimation = ViewBindings.findChildViewById(root, id);
      if (sparkAnimation == null) {
        break missingId;
      }

      id = 2131362674;
      TextView noBurningHintTextView = ViewBindings.findChildViewById(root, id);
      if (noBurningHintTextView == null) {
        break missingId;
      }

      // The root itself becomes rootConstraintLayout; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) root;
      id = 2131363109;
      // The four lookups from here on also gate construction: if any of these views is not found,
      // inflate throws just as for the earlier ones.
      ImageView doubleImage = ViewBindings.findChildViewById(root, id);
      if (doubleImage == null) {
        break missingId;
      }

      id = 2131363112;
      Toolbar multiText = ViewBindings.findChildViewById(root, id);
      if (multiText == null) {
        break missingId;
      }

      id = 2131363114;
      ConstraintLayout multiView = ViewBindings.findChildViewById(root, id);
      if (multiView == null) {
        break missingId;
      }

      id = 2131363117;
      TextView triText = ViewBindings.findChildViewById(root, id);
      if (triText == null) {
        break missingId;
      }

      // Arguments follow the lookup order above, which matches the constructor's parameter order.
      return new LottieViewBinding(rootConstraintLayout, containerLayout, backButton, backImageView, titleText,
          flameImage, floorMoneyImageView, godImageView, flameAnimation, starImage, sparkAnimation, noBurningHintTextView,
          rootConstraintLayout);
    }
    // Reached only by a break, when id holds the id whose lookup failed. For example, if the first
    // three views exist but titleText does not, the message names that fourth id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
