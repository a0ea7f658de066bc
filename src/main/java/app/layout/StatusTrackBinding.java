/*
 * Binds R.layout.fragment_almanac_search: an icon, a label, a LinearLayout track, a
 * StatusTrackSwitch and a nested TwoLabelBinding under a ConstraintLayout root. inflate always
 * inflates without a parent and hands the result to bind. bind resolves each child by ID and binds
 * the status child through TwoLabelBinding.bind.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;
import android.view.LayoutInflater;

import com.privovio.godofwealth2.view.almanac.calendar.StatusTrackSwitch;

public final class StatusTrackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TwoLabelBinding status;

  @NonNull
  public final LinearLayout track;

  @NonNull
  public final StatusTrackSwitch trackSwitch;

  /**
   * label comes last in the parameters, although it is the second field declared after rootView.
   */
  public StatusTrackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TwoLabelBinding status, @NonNull LinearLayout track,
      @NonNull StatusTrackSwitch trackSwitch, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.status = status;
    this.track = track;
    this.trackSwitch = trackSwitch;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach option, the root gets no parent layout params, and the
    // caller must add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.fragment_almanac_search, null, false));
  }

  @NonNull
  public static StatusTrackBinding bind(@NonNull View rootView) {
    // The view under R.id.status is passed to TwoLabelBinding.bind, so status holds a nested
    // binding rather than a plain view. The remaining lookups follow the constructor order.
    return new StatusTrackBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.icon),
        TwoLabelBinding.bind(ViewBindings.findChildViewById(rootView, R.id.status)),
        ViewBindings.findChildViewById(rootView, R.id.track),
        ViewBindings.findChildViewById(rootView, R.id.trackSwitch),
        ViewBindings.findChildViewById(rootView, R.id.label));
  }
}
