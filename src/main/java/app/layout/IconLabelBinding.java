package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root with one ImageView and one TextView. All three are final and set only by the
 * constructor.
 */
public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView simple;

  public IconLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView simple) {
    this.rootView = rootView;
    this.icon = icon;
    this.simple = simple;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
