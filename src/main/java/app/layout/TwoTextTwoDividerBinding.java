/*
 * Binds the two_text_two_divider layout: two TextViews and two plain View dividers under a
 * ConstraintLayout root. inflate creates and optionally attaches the layout, then bind looks up
 * the four children by id. getTitleText and getSubtitleText return the same objects as the public
 * fields contentTextView and textView2.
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

public final class TwoTextTwoDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * contentTextView and textView2 share a type, and so do view1 and view2, so swapping either pair
   * compiles.
   */
  public TwoTextTwoDividerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull TextView textView2, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.textView2 = textView2;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the view bound from content_text_view.
   */
  @NonNull
  public TextView getTitleText() {
    return contentTextView;
  }

  /**
   * Returns the view bound from text_view2.
   */
  @NonNull
  public TextView getSubtitleText() {
    return textView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextTwoDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextTwoDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.two_text_two_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextTwoDividerBinding bind(@NonNull View rootView) {
    // Passes content_text_view, text_view2, view1, view2 in constructor order; the root must be a
    // ConstraintLayout or the cast throws.
    return new TwoTextTwoDividerBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.content_text_view), ViewBindings.findChildViewById(rootView, R.id.text_view2), ViewBindings.findChildViewById(rootView, R.id.view1), ViewBindings.findChildViewById(rootView, R.id.view2));
  }
}
