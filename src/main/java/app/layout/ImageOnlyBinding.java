/*
 * Wraps an existing ConstraintLayout view and its image child. bind is the only factory, and
 * RecyclerPanelBinding uses it to bind its header.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

public final class ImageOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  public ImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    // The cast requires the passed view itself to be a ConstraintLayout, not one of its ancestors.
    return new ImageOnlyBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.image));
  }
}
