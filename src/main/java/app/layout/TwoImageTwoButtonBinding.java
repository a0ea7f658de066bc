package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the two images and two buttons under one ConstraintLayout root, so callers can reach them
 * without repeated view lookups.
 */
public final class TwoImageTwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * The arguments run images first, then buttons, which differs from the field order. Positional
   * callers must follow this order.
   */
  public TwoImageTwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull Button button1, @NonNull Button button2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
