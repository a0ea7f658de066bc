/*
 * Binds the system_switch_panel layout: three SwitchMaterial toggles named online, sensor and
 * debug, a FrameLayout, an avatar image, a ConstraintLayout group and a text named perspective.
 * Both inflate overloads delegate to bind, which checks the seven children in order and throws for
 * the first one absent. Every field of a returned binding therefore refers to a found view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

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
   * online, sensor and debug share the SwitchMaterial type; the constructor takes them by
   * position, so swapped arguments still compile.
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

  @NonNull
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is always the layout root, which bind
    // expects. The view is added to parent afterwards only when requested.
    View root = inflater.inflate(R.layout.system_switch_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPanelBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id set to the id just searched. If online and sensor
    // exist but frame_two_switch does not, the message names frame_two_switch.
    missingId: {
      id = R.id.online;
      SwitchMaterial online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }
      id = R.id.sensor;
      SwitchMaterial sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
        break missingId;
      }
      id = R.id.frame_two_switch;
      FrameLayout frameTwoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (frameTwoSwitch == null) {
        break missingId;
      }
      id = R.id.debug;
      SwitchMaterial debug = ViewBindings.findChildViewById(rootView, id);
      if (debug == null) {
        break missingId;
      }
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.group_switch;
      ConstraintLayout groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }
      id = R.id.perspective;
      TextView perspective = ViewBindings.findChildViewById(rootView, id);
      if (perspective == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; the children follow the constructor's parameter
      // order.
      return new SwitchPanelBinding((ConstraintLayout) rootView, online, sensor, frameTwoSwitch, debug, avatar, groupSwitch, perspective);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
