/*
 * Binds the activity_bc_wish layout: a badge image, a back image, a count text and a
 * MarqueeRecyclerView. bind looks up the four ids from one array in a loop, stops with a
 * NullPointerException on the first missing one, and then casts each found view to the type of its
 * constructor slot. The array order, the cast order and the constructor order must stay aligned.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

import com.privovio.godofwealth2.view.worship.wish.marqueerecyclerview.MarqueeRecyclerView;

/**
 * A badge with a background image, a message icon, a wishCountTextView and a MarqueeRecyclerView, which is
 * held as its own type rather than a plain RecyclerView.
 */
public final class MarqueeBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final MarqueeRecyclerView marqueeList;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView wishCountTextView;

  /**
   * The arguments follow the field order. imageBadge and backImageView are both ImageViews but are
   * not interchangeable.
   */
  public MarqueeBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBadge,
      @NonNull MarqueeRecyclerView marqueeList, @NonNull ImageView backImageView,
      @NonNull TextView wishCountTextView) {
    this.rootView = rootView;
    this.imageBadge = imageBadge;
    this.marqueeList = marqueeList;
    this.backImageView = backImageView;
    this.wishCountTextView = wishCountTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Offers only the detached form: no parent is given and the result is never attached.
    return bind(inflater.inflate(R.layout.activity_bc_wish, null, false));
  }

  @NonNull
  public static MarqueeBadgeBinding bind(@NonNull View rootView) {
    // Index i of this array must line up with views[i] in the casts below: 0 imageBadge, 1
    // marqueeList, 2 backImageView, 3 wishCountTextView.
    int[] ids = {R.id.imageBadge, R.id.marqueeList, R.id.backImageView, R.id.wishCountTextView};
    View[] views = new View[ids.length];
    // Example: if marqueeList is absent, the loop stops at i equal to 1 and the message names
    // marqueeList; imageBadge has already been found, and backImageView and wishCountTextView are
    // never looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Each cast throws ClassCastException if a child with the right id has another class, for
    // example a plain RecyclerView under marqueeList. The root must be a ConstraintLayout.
    return new MarqueeBadgeBinding((ConstraintLayout) rootView, (ImageView) views[0],
        (MarqueeRecyclerView) views[1], (ImageView) views[2], (TextView) views[3]);
  }

}
