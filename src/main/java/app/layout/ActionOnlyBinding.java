/*
 * Binds a view whose only required child is a Button with id buttonAction, failing at bind time if
 * that child is absent.
 */
package app.layout;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

public final class ActionOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  public ActionOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionOnlyBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches the root's children, not the root itself.
    Button buttonAction = ViewBindings.findChildViewById(rootView, R.id.buttonAction);
    if (buttonAction == null) {
      // The message carries the resource name from getResourceName, so a layout without the id is
      // reported by name instead of failing later on use.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.buttonAction));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActionOnlyBinding((ConstraintLayout) rootView, buttonAction);
  }

}
