/*
 * Builds typed references to the views of the dialog_wish_card_action layout. inflate creates the
 * layout without attaching it, adds it to the parent only on request, and passes the root to bind.
 * bind looks up four children by id, casts the root to ConstraintLayout and hands everything to
 * the constructor. The fields are final, so a binding keeps the same views for its whole life, and
 * getRoot returns the ConstraintLayout it was built from.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * An buttonAction row holding a button, its icon and two text views.
 */
public final class ActionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

  /**
   * imageView comes before buttonAction in the arguments, although the fields declare buttonAction first.
   * contentTextView and dateTextView are TextViews, not Buttons.
   */
  public ActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Button buttonAction, @NonNull TextView contentTextView, @NonNull TextView dateTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.buttonAction = buttonAction;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent;
    // attaching is done separately below, and the params generated from parent are kept.
    View root = inflater.inflate(R.layout.dialog_wish_card_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // The lookups feed the constructor in the order image_view, button_action, content_text_view,
    // date_text_view, which must match its parameter order. The cast throws ClassCastException if
    // the root is not a ConstraintLayout.
    return new ActionItemBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.image_view), ViewBindings.findChildViewById(rootView, R.id.button_action), ViewBindings.findChildViewById(rootView, R.id.content_text_view), ViewBindings.findChildViewById(rootView, R.id.date_text_view));
  }
}
