/*
 * Binds the account_edit layout: a title, two item texts, two icons and three divider views under
 * a ConstraintLayout root. inflate creates and optionally attaches the layout, then bind checks
 * the eight required children in a fixed order. It throws a NullPointerException naming the first
 * id not found, and builds the binding only when all eight resolve. The lookup order in bind
 * matches the constructor's parameter order, which differs from the field order.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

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
   * Parameters go item1, icon, three dividers, item2, title, itemIcon. item1, item2 and title are
   * all TextViews, icon and itemIcon are both ImageViews, and the dividers accept any View, so
   * many misorderings still compile.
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

  @NonNull
  public static TitleIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleIconItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the failed id.
    int id;
    missingId: {
      // The order item1, icon, view_divider1, view_divider2, view_divider3, item2, title,
      // item_icon decides which id is reported when several are missing.
      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }
      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }
      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }
      id = R.id.item2;
      TextView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }
      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TitleIconItemBinding((ConstraintLayout) rootView, item1, icon, viewDivider1, viewDivider2, viewDivider3, item2, title, itemIcon);
    }
    // Example: item1, icon and view_divider1 resolve but view_divider2 does not; id equals
    // R.id.view_divider2, so the message names it and the remaining four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
