/*
 * Binds R.layout.activity_task_board, a ConstraintLayout holding nineteen child views: five image
 * views, three MaterialButtons, a constraint Group, a ProgressBar, seven text views and two plain
 * views. inflate creates the tree and hands it to bind. bind looks up every child by ID in the
 * constructor's parameter order and builds the binding in a single call. Afterwards the object
 * only holds these references, and callers reach the whole panel through getRoot.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ProgressPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing the
   * group's visibility affects those views as a set.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView note;

  @NonNull
  public final View separator;

  /**
   * The parameter order (arrow, divider, icon, subtitle, three buttons, group, thumbnail, badge,
   * progressBar, caption, title, separator, badgeIcon, footer, status, hint, note) is unrelated to
   * the field order. With seven TextView and five ImageView parameters, misplaced arguments still
   * compile.
   */
  public ProgressPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View divider, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull Group group,
      @NonNull ImageView thumbnail, @NonNull ImageView badge, @NonNull ProgressBar progressBar,
      @NonNull TextView caption, @NonNull TextView title, @NonNull View separator,
      @NonNull ImageView badgeIcon, @NonNull TextView footer, @NonNull TextView status,
      @NonNull TextView hint, @NonNull TextView note) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.group = group;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.tertiaryButton = tertiaryButton;
    this.badge = badge;
    this.subtitle = subtitle;
    this.caption = caption;
    this.title = title;
    this.divider = divider;
    this.badgeIcon = badgeIcon;
    this.footer = footer;
    this.status = status;
    this.hint = hint;
    this.note = note;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form gives the root no container layout params and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPanelBinding bind(@NonNull View rootView) {
    // Each lookup sits at the same position as its parameter in the constructor. Adding a view
    // means inserting it in both lists at matching positions, or same-typed fields end up holding
    // the wrong views.
    return new ProgressPanelBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.arrow), ViewBindings.findChildViewById(rootView, R.id.divider), ViewBindings.findChildViewById(rootView, R.id.icon), ViewBindings.findChildViewById(rootView, R.id.subtitle), ViewBindings.findChildViewById(rootView, R.id.primary_button), ViewBindings.findChildViewById(rootView, R.id.secondary_button), ViewBindings.findChildViewById(rootView, R.id.tertiary_button), ViewBindings.findChildViewById(rootView, R.id.group), ViewBindings.findChildViewById(rootView, R.id.thumbnail), ViewBindings.findChildViewById(rootView, R.id.badge), ViewBindings.findChildViewById(rootView, R.id.progress_bar), ViewBindings.findChildViewById(rootView, R.id.caption), ViewBindings.findChildViewById(rootView, R.id.title), ViewBindings.findChildViewById(rootView, R.id.separator), ViewBindings.findChildViewById(rootView, R.id.badge_icon), ViewBindings.findChildViewById(rootView, R.id.footer), ViewBindings.findChildViewById(rootView, R.id.status), ViewBindings.findChildViewById(rootView, R.id.hint), ViewBindings.findChildViewById(rootView, R.id.note));
  }
}
