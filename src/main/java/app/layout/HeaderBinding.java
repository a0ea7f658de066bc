/*
 * Gives callers direct, typed references to a header row's root ConstraintLayout and its six child
 * views, so an icon, a caption, body text and three lucky values can be set without repeated
 * lookups. The constructor is private, so instances come only from bind. bind resolves every child
 * by id before constructing anything, so it never returns a binding with a missing view.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * Views of one section of the daily fortune page (layout fortune_header_item).
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView luckyColorTextView;

  @NonNull
  public final TextView luckyNumberTextView;

  @NonNull
  public final TextView luckyDirectionTextView;

  private HeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIcon,
      @NonNull TextView infoText,
      @NonNull TextView contentText,
      @NonNull TextView luckyColorTextView,
      @NonNull TextView luckyNumberTextView,
      @NonNull TextView luckyDirectionTextView) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.contentText = contentText;
    this.luckyColorTextView = luckyColorTextView;
    this.luckyNumberTextView = luckyNumberTextView;
    this.luckyDirectionTextView = luckyDirectionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The position of each id fixes its cast and constructor slot below: index 0 becomes infoIcon
    // and index 5 becomes luckyDirectionTextView, so ids and casts must be reordered together.
    int[] ids = {R.id.infoIcon, R.id.infoText, R.id.contentText, R.id.luckyColorTextView, R.id.luckyNumberTextView, R.id.luckyDirectionTextView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first id not found and names its resource in the message; ids after it are
      // never searched.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root cast runs only after all six children were found, and throws ClassCastException if
    // the root is not a ConstraintLayout.
    return new HeaderBinding((ConstraintLayout) rootView,
        (ImageView) views[0],
        (TextView) views[1],
        (TextView) views[2],
        (TextView) views[3],
        (TextView) views[4],
        (TextView) views[5]);
  }
}
