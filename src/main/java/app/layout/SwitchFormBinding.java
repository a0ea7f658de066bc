package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbindings.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Unlike most bindings here, this one inflates its own layout and verifies the required children
 * before building.
 */
public final class SwitchFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // Same view as rootView.
  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout toggle;

  @NonNull
  public final SwitchMaterial toggleInput;

  /**
   * The order differs from the fields. inflate passes the root as both rootView and form.
   */
  public SwitchFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Button submitButton, @NonNull EditText input, @NonNull TextView errorText,
      @NonNull TextView helperText, @NonNull TextView titleText, @NonNull ConstraintLayout form,
      @NonNull ConstraintLayout toggle, @NonNull SwitchMaterial toggleInput) {
    this.rootView = rootView;
    this.form = form;
    this.errorText = errorText;
    this.helperText = helperText;
    this.submitButton = submitButton;
    this.input = input;
    this.titleText = titleText;
    this.icon = icon;
    this.toggle = toggle;
    this.toggleInput = toggleInput;
  }

  @NonNull
  public static SwitchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and may be null. The caller
    // must add the returned root itself.
    View rootView = inflater.inflate(2131558490, parent, false);
    // Each required child is looked up in turn; id holds the one found missing.
    int id;
    // A break skips the return below. Only a pass through every check builds the binding.
    missingId: {
      id = 2131362024;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362094;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362098;
      // This child must exist but no field keeps it. Removing it from the layout still makes
      // inflate throw.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362104;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362106;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362414;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131362415;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131362416;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise it throws
      // ClassCastException instead of the missing-view error. It runs after eight checks, so a
      // missing earlier child is reported first.
      ConstraintLayout form = (ConstraintLayout) rootView;

      id = 2131362935;
      ConstraintLayout toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131362936;
      SwitchMaterial toggleInput = ViewBindings.findChildViewById(rootView, id);
      if (toggleInput == null) {
        break missingId;
      }

      // Three more children are required here, yet none of them is stored.
      id = 2131362937;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363105;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363215;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363216;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // form fills both the rootView and form slots, so the two fields are the same object.
      return new SwitchFormBinding(form, icon, submitButton, input, errorText, helperText,
          titleText, form, toggle, toggleInput);
    }
    // When several children are missing, the first in the check sequence above is the one named.
    // getResourceName yields the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
