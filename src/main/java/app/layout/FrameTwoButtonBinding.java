/*
 * Binds the frame_two_button layout, whose root is a FrameLayout holding two Buttons. inflate
 * creates and optionally attaches the layout, then bind finds the two buttons by id.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.privovio.godofwealth2.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;

public final class FrameTwoButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  /**
   * buttonFirst and buttonSecond are both Buttons, so swapped arguments still compile.
   */
  public FrameTwoButtonBinding(@NonNull FrameLayout rootView, @NonNull Button buttonFirst,
      @NonNull Button buttonSecond) {
    // Assignments follow parameter order, so buttonFirst is whatever bind passes first.
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.frame_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTwoButtonBinding bind(@NonNull View rootView) {
    // incense_dialog_button_first becomes buttonFirst and incense_dialog_button_second becomes
    // buttonSecond, by position. The cast requires a FrameLayout root, unlike the ConstraintLayout
    // roots of the other bindings.
    return new FrameTwoButtonBinding((FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.incense_dialog_button_first), ViewBindings.findChildViewById(rootView, R.id.incense_dialog_button_second));
  }
}
