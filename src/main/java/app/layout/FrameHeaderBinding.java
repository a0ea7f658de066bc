package app.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a headerFrame FrameLayout with a nested HeaderActionBinding.
 */
public final class FrameHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderActionBinding header;

  @NonNull
  public final FrameLayout headerFrame;

  /**
   * headerFrame comes before header in the arguments, which is the reverse of the field order.
   */
  public FrameHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull HeaderActionBinding header) {
    this.rootView = rootView;
    this.header = header;
    this.headerFrame = headerFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
