/*
 * Holds typed references to the nine views of the fortune_chart_item layout, so callers reach each
 * view through a field instead of looking it up by id. The only entry point is bind, which takes a
 * root that is already inflated. It finds the eight child views by id, fails fast on the first one
 * missing, and passes the results to the private constructor.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * Views of one section of the daily fortune page (layout fortune_chart_item).
 */
public final class ChartItemBinding implements ViewBinding {
  /**
   * Public here, so callers can read the root directly as well as through getRoot; both give the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView wealthLevelTextView;

  @NonNull
  public final TextView wealthTextView;

  @NonNull
  public final TextView careerLevelTextView;

  @NonNull
  public final TextView careerTextView;

  @NonNull
  public final TextView loveLevelTextView;

  @NonNull
  public final TextView loveTextView;

  private ChartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIcon,
      @NonNull TextView infoText,
      @NonNull TextView wealthLevelTextView,
      @NonNull TextView wealthTextView,
      @NonNull TextView careerLevelTextView,
      @NonNull TextView careerTextView,
      @NonNull TextView loveLevelTextView,
      @NonNull TextView loveTextView) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.wealthLevelTextView = wealthLevelTextView;
    this.wealthTextView = wealthTextView;
    this.careerLevelTextView = careerLevelTextView;
    this.careerTextView = careerTextView;
    this.loveLevelTextView = loveLevelTextView;
    this.loveTextView = loveTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a ConstraintLayout whose descendants carry all eight ids. There is
   * no inflate method, so the caller must inflate or include the layout first.
   */
  @NonNull
  public static ChartItemBinding bind(@NonNull View rootView) {
    // Each id's position must match the index used for its cast below: views[0] becomes infoIcon
    // as an ImageView, and views[1] to views[7] become the seven TextViews in this order.
    // Reordering one side without the other hands the wrong view to a field or throws
    // ClassCastException.
    int[] ids = {R.id.infoIcon, R.id.infoText, R.id.wealthLevelTextView, R.id.wealthTextView, R.id.careerLevelTextView, R.id.careerTextView, R.id.loveLevelTextView, R.id.loveTextView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first id not found, so the message names only that view even when several are
      // absent.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The casts run only after every lookup has succeeded, so a missing child is reported before a
    // root of the wrong type can raise ClassCastException.
    return new ChartItemBinding((ConstraintLayout) rootView,
        (ImageView) views[0],
        (TextView) views[1],
        (TextView) views[2],
        (TextView) views[3],
        (TextView) views[4],
        (TextView) views[5],
        (TextView) views[6],
        (TextView) views[7]);
  }
}
