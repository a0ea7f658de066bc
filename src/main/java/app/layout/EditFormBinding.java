/*
 * Gives typed access to the views of the fragment_fortune layout. inflate creates the view tree
 * and hands its root to bind. bind looks up seven required children by id and stops with a
 * NullPointerException naming the first one not found. Otherwise it casts each view to its field
 * type and builds the binding, whose getRoot returns the bound root.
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

import com.privovio.godofwealth2.R;

/**
 * Edit form binding
 * 
 * 編輯表單視圖綁定類
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final ImageView donateImageView;

  @NonNull
  public final View notificationTipView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText zodiacContentEditText;

  /**
   * nameEditText and zodiacContentEditText are both EditText and sit next to each other. Their order decides which
   * field each ends up in, and a swap still compiles.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull Button confirmButton, @NonNull ImageView headImageView, @NonNull ImageView donateImageView,
      @NonNull View notificationTipView, @NonNull EditText nameEditText, @NonNull EditText zodiacContentEditText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.confirmButton = confirmButton;
    this.headImageView = headImageView;
    this.donateImageView = donateImageView;
    this.notificationTipView = notificationTipView;
    this.nameEditText = nameEditText;
    this.zodiacContentEditText = zodiacContentEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false, so the view is added below only on request, and with attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // The order of ids must match the indices used in the constructor call below: index 5 becomes
    // nameEditText and index 6 zodiacContentEditText.
    int[] ids = {R.id.labelText, R.id.confirmButton, R.id.headImageView, R.id.donateImageView,
        R.id.notificationTipView, R.id.nameEditText, R.id.zodiacContentEditText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // These casts run only after the loop has proved every view non-null. A view of another type
    // throws ClassCastException here, for example if index 1 is not a Button.
    return new EditFormBinding((ConstraintLayout) rootView, (TextView) views[0], (Button) views[1],
        (ImageView) views[2], (ImageView) views[3], views[4], (EditText) views[5],
        (EditText) views[6]);
  }
}
