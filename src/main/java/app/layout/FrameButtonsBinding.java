package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameButtonsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button rightButton;

  /**
   * rootView and container are both FrameLayout, and the two Buttons can be swapped without a
   * compile error. The order is leftButton, image, rightButton, container.
   */
  public FrameButtonsBinding(@NonNull FrameLayout rootView, @NonNull Button leftButton,
      @NonNull ImageView image, @NonNull Button rightButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.image = image;
    this.container = container;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
