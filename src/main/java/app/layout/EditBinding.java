/*
 * Binds the dialog_god_lamp_edit layout into eight typed child fields plus its ConstraintLayout
 * root. inflate builds the view tree and defers to bind. bind checks each child in a fixed
 * sequence, throws NullPointerException for the first absent id, and then builds the binding.
 * Several fields take their view from an id that differs from the field's name, so the mapping
 * inside bind is the place to look when renaming either side.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * The god lamp's edit dialog: name, birthday, zodiac hour, city, area and address, with close and save.
 */
public final class EditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView birthdayTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView areaTextView;

  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final TextView finishTextView;

  /**
   * Public constructor: a caller can assemble the binding from views it found itself, without
   * going through the checks in bind.
   */
  public EditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImageView, @NonNull EditText nameEditText, @NonNull TextView birthdayTextView, @NonNull TextView timeTextView, @NonNull TextView cityTextView, @NonNull TextView areaTextView, @NonNull EditText addressEditText, @NonNull TextView finishTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.nameEditText = nameEditText;
    this.birthdayTextView = birthdayTextView;
    this.timeTextView = timeTextView;
    this.cityTextView = cityTextView;
    this.areaTextView = areaTextView;
    this.addressEditText = addressEditText;
    this.finishTextView = finishTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false yields the layout root itself for bind, and parent only lends layout
    // params. With attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_god_lamp_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBinding bind(@NonNull View rootView) {
    // The close field is filled from the cancel_button id.
    ImageView closeImageView = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
    // Each check names its id twice, once for the lookup and once for the message. When changing
    // an id, update both uses, or the message will name a different view than the one that failed.
    if (closeImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.cancel_button));
    }
    EditText nameEditText = ViewBindings.findChildViewById(rootView, R.id.nameEditText);
    if (nameEditText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.nameEditText));
    }
    // The id is spelled birthDayTextView with a capital D, unlike the field.
    TextView birthdayTextView = ViewBindings.findChildViewById(rootView, R.id.birthDayTextView);
    if (birthdayTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.birthDayTextView));
    }
    // timeTextView is filled from the lunarTimeTextView id.
    TextView timeTextView = ViewBindings.findChildViewById(rootView, R.id.lunarTimeTextView);
    if (timeTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.lunarTimeTextView));
    }
    TextView cityTextView = ViewBindings.findChildViewById(rootView, R.id.cityTextView);
    if (cityTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.cityTextView));
    }
    TextView areaTextView = ViewBindings.findChildViewById(rootView, R.id.areaTextView);
    if (areaTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.areaTextView));
    }
    // addressEditText is an EditText like nameEditText, while the four views before it are
    // TextViews. A type mismatch throws ClassCastException at the assignment, before the null
    // check.
    EditText addressEditText = ViewBindings.findChildViewById(rootView, R.id.addressEditText);
    if (addressEditText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.addressEditText));
    }
    // finishTextView is bound to the saveButton id and typed as TextView, so the view there must
    // be a TextView or a subclass; a Button qualifies because Button extends TextView.
    TextView finishTextView = ViewBindings.findChildViewById(rootView, R.id.saveButton);
    if (finishTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.saveButton));
    }
    // Reached only after all eight checks pass. Argument order must match the constructor's
    // parameter order: six of the eight arguments are TextView-compatible, so a swap among them
    // would still compile.
    return new EditBinding((ConstraintLayout) rootView, closeImageView, nameEditText, birthdayTextView, timeTextView, cityTextView, areaTextView, addressEditText, finishTextView);
  }

}
