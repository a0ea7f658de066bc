/*
 * Inflates a layout by numeric resource ID and binds a form under a ConstraintLayout root: an
 * icon, a submit button, an EditText, three text views, a toggle row and a SwitchMaterial. The
 * two-argument inflate does the lookups itself, checking fourteen child IDs in order and throwing
 * a NullPointerException that names the first missing one. Six of those IDs are checked for
 * presence only. The three-argument inflate wraps it and adds the finished root to the parent
 * afterwards.
 */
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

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
  public final EditText contentEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout toggleRow;

  @NonNull
  public final SwitchMaterial toggle;

  /**
   * The argument order is icon, submitButton, contentEditText, errorText, helperText, titleText,
   * form, toggleRow, toggle, which differs from the field order. The three TextView parameters can
   * be swapped without a compile error.
   */
  public SwitchFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Button submitButton, @NonNull EditText contentEditText, @NonNull TextView errorText,
      @NonNull TextView helperText, @NonNull TextView titleText, @NonNull ConstraintLayout form,
      @NonNull ConstraintLayout toggleRow, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.form = form;
    this.errorText = errorText;
    this.helperText = helperText;
    this.submitButton = submitButton;
    this.contentEditText = contentEditText;
    this.titleText = titleText;
    this.icon = icon;
    this.toggleRow = toggleRow;
    this.toggle = toggle;
  }

  @NonNull
  public static SwitchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built and every child is checked before any attaching, so a missing child throws
    // before parent ever receives the view.
    SwitchFormBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // addView runs only after a successful build and needs a non-null parent when attachToParent
      // is true.
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static SwitchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is passed only for layout params. This overload never attaches, leaving that to
    // the caller or to the three-argument form.
    View rootView = inflater.inflate(2131558490, parent, false);
    // Each required child is looked up in turn; id holds the one found missing.
    int id;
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
      // The found view is discarded. The check makes its presence a requirement, so removing this
      // ID from the layout makes inflate throw.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362104;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362106;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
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

      // The root is cast here, after eight lookups, so a root that is not a ConstraintLayout fails
      // only once those eight children have been found.
      ConstraintLayout form = (ConstraintLayout) rootView;

      id = 2131362935;
      ConstraintLayout toggleRow = ViewBindings.findChildViewById(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }

      id = 2131362936;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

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

      // This line is reached only when all fourteen lookups found a view.
      return new SwitchFormBinding(form, icon, submitButton, contentEditText, errorText, helperText,
          titleText, form, toggleRow, toggle);
    }
    // id still holds the numeric ID that failed, and getResourceName turns it into the resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
