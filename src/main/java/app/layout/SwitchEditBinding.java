/*
 * Binds R.layout.layout_worship_wish_votive_dialog: an icon, a button, an EditText, two inner
 * ConstraintLayouts and a SwitchMaterial under a ConstraintLayout root. inflate builds the tree,
 * and bind fetches each child by ID and passes them to the constructor in its parameter order.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final SwitchMaterial toggle;

  /**
   * The parameters put icon before button, the reverse of the field order. panel and row are both
   * ConstraintLayouts, so swapping them compiles.
   */
  public SwitchEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Button button, @NonNull EditText contentEditText, @NonNull ConstraintLayout panel,
      @NonNull ConstraintLayout row, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.contentEditText = contentEditText;
    this.panel = panel;
    this.row = row;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_worship_wish_votive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchEditBinding bind(@NonNull View rootView) {
    // The ID names do not follow the field names: dialog_cancel fills icon, wishDialog_confirmBtn
    // fills button, wishDialog_rootLayout fills panel, and wishDialog_miss fills row. Match each
    // lookup by its position in the constructor, not by name.
    return new SwitchEditBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.dialog_cancel), ViewBindings.findChildViewById(rootView, R.id.wishDialog_confirmBtn), ViewBindings.findChildViewById(rootView, R.id.content_edit_text), ViewBindings.findChildViewById(rootView, R.id.wishDialog_rootLayout), ViewBindings.findChildViewById(rootView, R.id.wishDialog_miss), ViewBindings.findChildViewById(rootView, R.id.toggle));
  }
}
