/*
 * Binds a header layout and keeps two of its views, a Button and a title TextView. bind requires
 * five children to be present, checking them in a fixed order, and throws a NullPointerException
 * naming the first id that fails. Other bindings such as FrameHeaderBinding and ThreePartBinding
 * call bind on an included header view, so its rules apply to them too.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

public final class HeaderActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final TextView title;

  public HeaderActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderActionBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the throw below can name the one that failed.
    int id;
    missingId: {
      // The order back, button, edit, text1, text2 decides which id is reported when several are
      // absent.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Only the Button found under R.id.button and the TextView under R.id.text1 are stored;
      // back, edit and text2 serve here as presence checks. The root must be a ConstraintLayout.
      return new HeaderActionBinding((ConstraintLayout) rootView, buttonAction, title);
    }
    // Example: back and button resolve but edit is absent; id holds R.id.edit at the break, so the
    // message names edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
