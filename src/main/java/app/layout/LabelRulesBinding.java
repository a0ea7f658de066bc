package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelRulesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  /**
   * Takes bottomDivider before topDivider. Being plain Views, the two can be swapped with no
   * compile error.
   */
  public LabelRulesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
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
