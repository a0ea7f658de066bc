/*
 * Binds the image_two_divider layout: one ImageView and two plain Views. inflate creates and
 * optionally attaches the layout, then bind looks the three children up by id and builds the
 * binding with the root cast to ConstraintLayout.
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

public final class ImageTwoDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A plain View, so any view class under id view1 fits; view2 is the same.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * view1 and view2 share a type, so swapping them compiles.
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

  @NonNull
  public static ImageTwoDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTwoDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; addView below does the attaching
    // when requested.
    View root = inflater.inflate(R.layout.image_two_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTwoDividerBinding bind(@NonNull View rootView) {
    // The lookups feed image_view, view1, view2 to the constructor in parameter order.
    return new ImageTwoDividerBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.image_view), ViewBindings.findChildViewById(rootView, R.id.view1), ViewBindings.findChildViewById(rootView, R.id.view2));
  }
}
