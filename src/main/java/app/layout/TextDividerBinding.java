/*
 * Binds the text_divider layout: one TextView and two plain View dividers under a ConstraintLayout
 * root. inflate creates and optionally attaches the layout, then bind looks up the three children
 * by id and passes them to the constructor in parameter order.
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

/**
 * One contentTextView view placed between a left divider and a right divider.
 */
public final class TextDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  /**
   * A plain View, so any view class under view_left_divider fits; viewRightDivider is the same.
   */
  @NonNull
  public final View viewLeftDivider;

  @NonNull
  public final View viewRightDivider;

  /**
   * viewLeftDivider and viewRightDivider share a type, so swapping them compiles and mirrors the
   * layout.
   */
  public TextDividerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTextView,
      @NonNull View viewLeftDivider, @NonNull View viewRightDivider) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.viewLeftDivider = viewLeftDivider;
    this.viewRightDivider = viewRightDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; the attaching is done afterwards
    // with addView.
    View root = inflater.inflate(R.layout.text_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDividerBinding bind(@NonNull View rootView) {
    // Passes content_text_view, view_left_divider, view_right_divider in constructor order; the
    // root must be a ConstraintLayout.
    return new TextDividerBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.content_text_view), ViewBindings.findChildViewById(rootView, R.id.view_left_divider), ViewBindings.findChildViewById(rootView, R.id.view_right_divider));
  }
}
