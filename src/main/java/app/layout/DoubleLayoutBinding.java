/*
 * Checks that three child IDs exist under a ConstraintLayout root and, if they do, wraps that root
 * in a binding. bind is the only factory that takes a view. A missing child raises a
 * NullPointerException naming its resource.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * When built by bind, rootView and hinitConstraintlayout always hold the same layout.
 */
public final class DoubleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hinitConstraintlayout;

  public DoubleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout hinitConstraintlayout) {
    this.rootView = rootView;
    this.hinitConstraintlayout = hinitConstraintlayout;
  }

  @NonNull
  public static DoubleLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all its children exist.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Each required child is looked up in turn; id holds the one found missing.
    int id;
    missingId: {
      id = 2131362407;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362408;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362430;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The three children are only checked for presence; none of them is stored in a field.
      return new DoubleLayoutBinding(root, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
