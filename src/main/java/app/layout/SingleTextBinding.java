/*
 * Binds the item_single_text layout, a ConstraintLayout root holding one TextView. inflate creates
 * and optionally attaches the layout, and bind finds the text view, throwing a
 * NullPointerException that names the id if it is missing.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the child with id item, not an id named text.
   */
  @NonNull
  public final TextView text;

  public SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.item_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Searches the root's children; a root that itself has id item is not matched.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.item);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.item));
    }
    // The root must be a ConstraintLayout or the cast throws.
    return new SingleTextBinding((ConstraintLayout) rootView, text);
  }

}
