/*
 * Binds one score row: bind finds a ProgressBar and a score TextView under a ConstraintLayout root
 * and stores them with the root. It throws NullPointerException naming the first missing id before
 * any object is built. The private constructor leaves bind as the only way to create an instance.
 */
package app.layout;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * Views of one section of the daily fortune page (layout fortune_profile_item).
 */
public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView scoreText;

  private ProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress,
      @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.progress = progress;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // Index 0 is cast to ProgressBar and index 1 to TextView below, so the ids must stay in this
    // order.
    int[] ids = {R.id.progress, R.id.scoreText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ProfileItemBinding((ConstraintLayout) rootView,
        (ProgressBar) views[0],
        (TextView) views[1]);
  }
}
