/*
 * Binds the dialog_sign_content layout: two ImageViews and two Buttons under a ConstraintLayout
 * root. inflate creates and optionally attaches the layout, then bind looks up the four children
 * by id and passes them in constructor order.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoImageTwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button explainButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView cancelImageView;

  /**
   * Parameters go imageView, cancelImageView, explainButton, shareButton, unlike the fields, which
   * declare the buttons first. Each pair shares a type, so swapping within a pair compiles.
   */
  public TwoImageTwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView cancelImageView, @NonNull Button explainButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.explainButton = explainButton;
    this.shareButton = shareButton;
    this.imageView = imageView;
    this.cancelImageView = cancelImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoImageTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.dialog_sign_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoImageTwoButtonBinding bind(@NonNull View rootView) {
    // Passes image_view, cancel_image_view, explain_button, share_button in that order; these must
    // line up with the constructor's parameters. The root must be a ConstraintLayout.
    return new TwoImageTwoButtonBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.image_view), ViewBindings.findChildViewById(rootView, R.id.cancel_image_view), ViewBindings.findChildViewById(rootView, R.id.explain_button), ViewBindings.findChildViewById(rootView, R.id.share_button));
  }
}
