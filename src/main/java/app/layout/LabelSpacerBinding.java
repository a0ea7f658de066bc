package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelSpacerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  /**
   * The bottom divider is taken before the top one. Both are View, so an exchange is not caught by
   * the compiler.
   */
  public LabelSpacerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull View bottomDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.label = label;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
