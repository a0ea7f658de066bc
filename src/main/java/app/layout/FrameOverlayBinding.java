/*
 * Groups ten child views and a ConstraintLayout root of one layout into final fields, with getRoot
 * returning the root. Callers build it through the constructor with views they have found
 * themselves, in parameter order. Several parameters share a type, such as the FrameLayouts left
 * and right or the four TextViews. Swapping two of those still compiles but fills the wrong field.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView payloadText;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout left;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final TextView tAbsNoMatchAuth;

  @NonNull
  public final FrameLayout right;

  public FrameOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leadingImage,
      @NonNull TextView name, @NonNull View dividerTop, @NonNull TextView payloadText,
      @NonNull View dividerBottom, @NonNull TextView title, @NonNull FrameLayout left,
      @NonNull ImageView toggleButton, @NonNull TextView tAbsNoMatchAuth,
      @NonNull FrameLayout right) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.name = name;
    this.dividerTop = dividerTop;
    this.payloadText = payloadText;
    this.dividerBottom = dividerBottom;
    this.title = title;
    this.left = left;
    this.toggleButton = toggleButton;
    this.tAbsNoMatchAuth = tAbsNoMatchAuth;
    this.right = right;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
