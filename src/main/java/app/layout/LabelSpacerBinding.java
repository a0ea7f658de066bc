/*
 * Binds R.layout.label_spacer: a content TextView between a top and a bottom divider view under a
 * ConstraintLayout root. inflate without a parent delegates with null and false. The full inflate
 * creates the tree, optionally attaches it, and calls bind, which looks up the three children by
 * ID.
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

public final class LabelSpacerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  /**
   * Arguments are taken as content, bottom divider, top divider. The dividers share the View type,
   * so the compiler does not catch them being swapped.
   */
  public LabelSpacerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTextView,
      @NonNull View bottomDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.label_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelSpacerBinding bind(@NonNull View rootView) {
    // bind passes content, bottom and top in constructor order and requires the root to be a
    // ConstraintLayout.
    return new LabelSpacerBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.content_text_view), ViewBindings.findChildViewById(rootView, R.id.bottom_divider), ViewBindings.findChildViewById(rootView, R.id.top_divider));
  }
}
