package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Switch panel binding
 * 
 * 開關面板視圖綁定類
 */
public final class SwitchPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * online, sensor and debug are all SwitchMaterial. Which switch is which depends only on
   * constructor argument order.
   */
  @NonNull
  public final SwitchMaterial online;

  @NonNull
  public final SwitchMaterial sensor;

  @NonNull
  public final FrameLayout frameTwoSwitch;

  @NonNull
  public final SwitchMaterial debug;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout groupSwitch;

  @NonNull
  public final TextView perspective;

  public SwitchPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial online, @NonNull SwitchMaterial sensor,
      @NonNull FrameLayout frameTwoSwitch, @NonNull SwitchMaterial debug,
      @NonNull ImageView avatar, @NonNull ConstraintLayout groupSwitch,
      @NonNull TextView perspective) {
    this.rootView = rootView;
    this.online = online;
    this.sensor = sensor;
    this.frameTwoSwitch = frameTwoSwitch;
    this.debug = debug;
    this.avatar = avatar;
    this.groupSwitch = groupSwitch;
    this.perspective = perspective;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
