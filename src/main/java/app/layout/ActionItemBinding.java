package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * An action row holding a button, its icon and two text views.
 */
public final class ActionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView action1;

  @NonNull
  public final TextView action2;

  /**
   * actionIcon comes before action in the arguments, although the fields declare action first.
   * action1 and action2 are TextViews, not Buttons.
   */
  public ActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionIcon,
      @NonNull Button action, @NonNull TextView action1, @NonNull TextView action2) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.action = action;
    this.action1 = action1;
    this.action2 = action2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
