/*
 * Wraps a ConstraintLayout root and its day, year and date TextViews as fields, built by bind from
 * an existing root. The constructor is public, so a caller that already holds the views can build
 * the binding without lookups.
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
 * The selected day's heading: day, year and date.
 */
public final class DayHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView date;

  public DayHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day,
      @NonNull TextView year, @NonNull TextView date) {
    this.rootView = rootView;
    this.day = day;
    this.year = year;
    this.date = date;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up the three children by id and passes each result to the constructor in the order day,
   * year, date. The generic lookup casts each result to TextView at the call, and the root must be
   * a ConstraintLayout for its cast to succeed.
   */
  @NonNull
  public static DayHeaderBinding bind(@NonNull View rootView) {
    return new DayHeaderBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.day),
        ViewBindings.findChildViewById(rootView, R.id.year),
        ViewBindings.findChildViewById(rootView, R.id.date));
  }
}
