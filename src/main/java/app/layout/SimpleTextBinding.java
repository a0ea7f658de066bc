/*
 * Same three-view shape as the divider binding, but over the simple_text layout. inflate builds
 * the tree, and bind collects the content text and the top and bottom dividers from below the
 * ConstraintLayout root. The fields stay fixed for the life of the object.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    public SimpleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTextView,
            @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.contentTextView = contentTextView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards means bind always receives this layout's
    // root, never the parent.
    View root = inflater.inflate(R.layout.simple_text, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // The root cast assumes the layout's root is a ConstraintLayout; any other type throws
    // ClassCastException.
    return new SimpleTextBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.content_text_view), ViewBindings.findChildViewById(rootView, R.id.top_divider), ViewBindings.findChildViewById(rootView, R.id.bottom_divider));
  }
}
