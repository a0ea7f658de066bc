/*
 * Binds a ConstraintLayout whose child under the buttonCard id is itself bound by
 * ButtonCardBinding.bind, nesting one binding inside this one.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * The almanac's content under the calendar: the selected day's card.
 */
public final class FilterContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonCardBinding buttonCard;

  public FilterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCardBinding buttonCard) {
    this.rootView = rootView;
    this.buttonCard = buttonCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The child found by id is handed to ButtonCardBinding.bind, so whatever that method requires of
   * its root applies to the view found here.
   */
  @NonNull
  public static FilterContentBinding bind(@NonNull View rootView) {
    return new FilterContentBinding((ConstraintLayout) rootView,
        ButtonCardBinding.bind(ViewBindings.findChildViewById(rootView, R.id.buttonCard)));
  }
}
