/*
 * Binds R.layout.frame_buttons: a FrameLayout root holding two buttons, an image and an inner
 * FrameLayout. The single inflate overload takes an explicit parent argument, which may be null.
 * It passes the inflated root to bind, which looks up the four children by their fever_ IDs and
 * feeds them to the constructor.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import com.privovio.godofwealth2.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
   * The constructor takes rightButton before container, while the fields declare container before
   * rightButton.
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

  @NonNull
  public static FrameButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. When attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.frame_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameButtonsBinding bind(@NonNull View rootView) {
    // The argument order must match the constructor: left button, image, right button, container.
    // The root must be a FrameLayout, or the cast fails.
    return new FrameButtonsBinding((FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.fever_left_button), ViewBindings.findChildViewById(rootView, R.id.fever_image), ViewBindings.findChildViewById(rootView, R.id.fever_right_button), ViewBindings.findChildViewById(rootView, R.id.fever_container));
  }
}
