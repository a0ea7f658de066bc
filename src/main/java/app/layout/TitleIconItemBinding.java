package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A title row with two item texts, two icons and three dividers.
 */
public final class TitleIconItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * The argument order differs from the field order: item1 comes before icon, and title and
   * itemIcon come last. Three TextViews and three dividers share types, so a mistake here still
   * compiles.
   */
  public TitleIconItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView item1,
      @NonNull ImageView icon, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3, @NonNull TextView item2, @NonNull TextView title,
      @NonNull ImageView itemIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.item1 = item1;
    this.item2 = item2;
    this.itemIcon = itemIcon;
    this.title = title;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
