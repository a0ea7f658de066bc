/*
 * Binds an already inflated ConstraintLayout that must contain five TextViews found by numeric id.
 * Only the ones named down and up are kept. bind is the only factory and throws a
 * NullPointerException naming the first of the five not found.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView down;

  @NonNull
  public final TextView up;

  public TwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView down,
      @NonNull TextView up) {
    this.rootView = rootView;
    this.down = down;
    this.up = up;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each required child is looked up in order; the first missing one is reported below.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // All five lookups are required. Removing any of these views from the layout, including a
      // caption, makes bind throw.
      id = 2131362141;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131362142;
      TextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = 2131362143;
      TextView downCaption = ViewBindings.findChildViewById(rootView, id);
      if (downCaption == null) {
        break missingId;
      }

      id = 2131362145;
      TextView up = ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      id = 2131362146;
      TextView upCaption = ViewBindings.findChildViewById(rootView, id);
      if (upCaption == null) {
        break missingId;
      }

      return new TwoLabelBinding(rootLayout, down, up);
    }
    // id holds the last id tried, so if the first two are found but the third is not, the message
    // names the third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
