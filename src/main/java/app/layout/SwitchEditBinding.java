package app.layout;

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
  public final EditText input;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ConstraintLayout row;

  /**
   * Here toggle is the SwitchMaterial itself. In SwitchFormBinding, toggle is a ConstraintLayout
   * and the switch is toggleInput.
   */
  @NonNull
  public final SwitchMaterial toggle;

  /**
   * panel, row and rootView are all ConstraintLayout. Their order here is the only thing keeping
   * the three layouts apart.
   */
  public SwitchEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull Button button, @NonNull EditText input, @NonNull ConstraintLayout panel,
      @NonNull ConstraintLayout row, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.input = input;
    this.panel = panel;
    this.row = row;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
