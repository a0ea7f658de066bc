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
   * rootLayout, so both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView contentArea;

  @NonNull
  public final LottieAnimationView animationView2;

  @NonNull
  public final TextView doubleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public LottieViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull MaterialButton action, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ImageView badge, @NonNull LottieAnimationView animationView,
      @NonNull ImageView contentArea, @NonNull LottieAnimationView animationView2,
      @NonNull TextView doubleText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.container = container;
    this.action = action;
    this.icon = icon;
    this.title = title;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.badge = badge;
    this.animationView = animationView;
    this.contentArea = contentArea;
    this.animationView2 = animationView2;
    this.doubleText = doubleText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned detached and gets no layout
    // params from a parent. The caller must add getRoot() to a container itself.
    View root = inflater.inflate(2131558436, null, false);
    // Holds the ID of the lookup in progress. After a break it therefore names the first view that
    // was not found.
    int id;
    // Each required child is looked up in order; the first missing one is reported below.
    missingId: {
      id = 2131361904;
      RelativeLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = 2131361947;
      MaterialButton action = ViewBindings.findChildViewById(root, id);
      if (action == null) {
        break missingId;
      }

      id = 2131361948;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362010;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362286;
      ImageView leftImage = ViewBindings.findChildViewById(root, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131362348;
      ImageView rightImage = ViewBindings.findChildViewById(root, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131362441;
      ImageView badge = ViewBindings.findChildViewById(root, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131362443;
      LottieAnimationView animationView = ViewBindings.findChildViewById(root, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131362444;
      ImageView contentArea = ViewBindings.findChildViewById(root, id);
      if (contentArea == null) {
        break missingId;
      }

      id = 2131362445;
      LottieAnimationView animationView2 = ViewBindings.findChildViewById(root, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = 2131362674;
      TextView doubleText = ViewBindings.findChildViewById(root, id);
      if (doubleText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout. It
      // runs only after the first eleven children have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      // These four views get no field in the binding, but each must still be present or inflation
      // fails below.
      id = 2131363109;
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

      return new LottieViewBinding(rootLayout, container, action, icon, title,
          leftImage, rightImage, badge, animationView, contentArea, animationView2, doubleText,
          rootLayout);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the app's
    // resources, and that exception replaces the message below.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
