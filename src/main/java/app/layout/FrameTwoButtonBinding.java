package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike most bindings here, the root is a FrameLayout, and getRoot returns that FrameLayout.
 */
public final class FrameTwoButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  /**
   * button1 and button2 are both Buttons, so swapped arguments still compile.
   */
  public FrameTwoButtonBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
