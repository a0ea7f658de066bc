/*
 * Binds a layout holding a FrameLayout and an included header whose own views are bound by
 * HeaderActionBinding. bind checks both children first and only then builds the nested header
 * binding, so a header with a missing inner view fails inside HeaderActionBinding.bind.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * Pairs a frameLayout FrameLayout with a nested HeaderActionBinding.
 */
public final class FrameHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionBinding headerBinding;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * frameLayout comes before headerBinding in the arguments, which is the reverse of the field order.
   */
  public FrameHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull HeaderActionBinding headerBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameHeaderBinding bind(@NonNull View rootView) {
    // Both lookups run before the check, so both children are located even when the first one is
    // missing.
    View headerBinding = ViewBindings.findChildViewById(rootView, R.id.headerBinding);
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
    if (headerBinding == null || frameLayout == null) {
      // When both are missing, the message names headerBinding; frameLayout is named only when the
      // header was found.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
          .getResourceName(headerBinding == null ? R.id.headerBinding : R.id.frameLayout));
    }
    // HeaderActionBinding.bind can throw in turn if the header lacks any of back, button, edit,
    // text1 or text2.
    return new FrameHeaderBinding((ConstraintLayout) rootView, frameLayout,
        HeaderActionBinding.bind(headerBinding));
  }

}
