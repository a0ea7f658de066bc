package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One text view placed between a left divider and a right divider.
 */
public final class TextDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final View viewLeftDivider;

  @NonNull
  public final View viewRightDivider;

  /**
   * viewLeftDivider comes before viewRightDivider. Both are plain Views, so swapping them
   * compiles.
   */
  public TextDividerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull View viewLeftDivider, @NonNull View viewRightDivider) {
    this.rootView = rootView;
    this.text = text;
    this.viewLeftDivider = viewLeftDivider;
    this.viewRightDivider = viewRightDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
