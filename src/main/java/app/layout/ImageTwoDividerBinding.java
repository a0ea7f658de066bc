package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one image and two plain View dividers under a ConstraintLayout root.
 */
public final class ImageTwoDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * view1 and view2 share a type, so swapping them compiles without complaint.
   */
  public ImageTwoDividerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
