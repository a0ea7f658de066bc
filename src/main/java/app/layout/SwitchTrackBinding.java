/*
 * Wraps an already inflated ConstraintLayout and three of its children: a StatusTrackSwitch, a
 * nested ConstraintLayout and a TextView. bind is the only factory. It finds each child by id and
 * passes it straight to the constructor without a presence check, so the layout must contain all
 * three ids.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import com.privovio.godofwealth2.view.almanac.calendar.StatusTrackSwitch;

/**
 * Switch + track Binding
 * 
 * 開關 + 軌道視圖綁定類
 */
public final class SwitchTrackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusTrackSwitch switch1;

  @NonNull
  public final ConstraintLayout trackingView;

  @NonNull
  public final TextView trackingText;

  public SwitchTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusTrackSwitch switch1, @NonNull ConstraintLayout trackingView,
      @NonNull TextView trackingText) {
    this.rootView = rootView;
    this.switch1 = switch1;
    this.trackingView = trackingView;
    this.trackingText = trackingText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchTrackBinding bind(@NonNull View rootView) {
    // switch1 is taken from id status_track_buttn and trackingView from id
    // showNextMonthCalendarButton. Field names and ids differ here, so trace a view by its id.
    return new SwitchTrackBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.status_track_buttn),
        ViewBindings.findChildViewById(rootView, R.id.showNextMonthCalendarButton),
        ViewBindings.findChildViewById(rootView, R.id.trackingText));
  }
}
