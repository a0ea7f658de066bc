/*
 * Binds the blessing_ceremony_content layout by finding its step TextView and its Button under a
 * ConstraintLayout root and exposing them as fields.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * The blessing ceremony's current step and its button (layout blessing_ceremony_content).
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final Button button;

  private ContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textStep,
      @NonNull Button button) {
    this.rootView = rootView;
    this.textStep = textStep;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Lookups run in this order, and the first missing id throws NullPointerException naming it.
    // views[0] is cast to TextView and views[1] to Button, so this array and the casts must stay
    // aligned.
    int[] ids = {R.id.textStep, R.id.button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The casts come after the loop, so a child of the wrong type, or a root that is not a
    // ConstraintLayout, throws ClassCastException only once both children have been found.
    return new ContentBinding((ConstraintLayout) rootView,
        (TextView) views[0],
        (Button) views[1]);
  }
}
