/*
 * Combines a ConstraintLayout root, one TextView and two nested bindings. The views under
 * dateLayout and searchSwitch are each bound by their own class's bind, so this binding's fields
 * reach into those sub-layouts. bind performs the three lookups and the nested binds in argument
 * order.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * The almanac's title bar: the selected date, the month shown and the month/week switch.
 */
public final class FilterToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DayHeaderBinding dateLayout;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final SwitchTrackBinding searchSwitch;

  public FilterToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull DayHeaderBinding dateLayout, @NonNull TextView tvMonth,
      @NonNull SwitchTrackBinding searchSwitch) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.tvMonth = tvMonth;
    this.searchSwitch = searchSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterToolbarBinding bind(@NonNull View rootView) {
    // The nested DayHeaderBinding.bind casts the view found under dateLayout to ConstraintLayout,
    // so that view must be one. SwitchTrackBinding's requirements for searchSwitch are set by its
    // own bind.
    return new FilterToolbarBinding((ConstraintLayout) rootView,
        DayHeaderBinding.bind(ViewBindings.findChildViewById(rootView, R.id.dateLayout)),
        ViewBindings.findChildViewById(rootView, R.id.tvMonth),
        SwitchTrackBinding.bind(ViewBindings.findChildViewById(rootView, R.id.searchSwitch)));
  }
}
