package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A card with a title, an icon, two values and an inner layoutItem container that is separate from
 * the root.
 */
public final class ContentCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  /**
   * title is the second argument even though it is declared third. value1 and value2 are both
   * TextViews and swap silently.
   */
  public ContentCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull ConstraintLayout layoutItem, @NonNull TextView value1,
      @NonNull TextView value2) {
    this.rootView = rootView;
    this.icon = icon;
    this.layoutItem = layoutItem;
    this.title = title;
    this.value1 = value1;
    this.value2 = value2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
