/*
 * Keeps typed references to the views of the activity_present_flower layout: a close image, a
 * progress bar, a ConstraintLayout Group, an action button, a flower image and a toolbar title.
 * Both inflate overloads end in bind, which looks up each child by id and hands it straight to the
 * constructor. getRoot returns the ConstraintLayout root.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.privovio.godofwealth2.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ProgressGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Group draws nothing itself; as a ConstraintLayout helper, changing its visibility applies to
   * the views it references.
   */
  @NonNull
  public final Group hasFlowerPresentingGroup;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView flowerImageView;

  @NonNull
  public final TextView toolbarTitle;

  public ProgressGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull Group hasFlowerPresentingGroup,
      @NonNull MaterialButton actionButton, @NonNull ImageView flowerImageView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.hasFlowerPresentingGroup = hasFlowerPresentingGroup;
    this.actionButton = actionButton;
    this.flowerImageView = flowerImageView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so the one-argument overload always
    // passes false.
    View root = inflater.inflate(R.layout.activity_present_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressGroupBinding bind(@NonNull View rootView) {
    // No presence check is made here, so each id must exist under the root. imageView is taken
    // from id flower_close_image_view.
    return new ProgressGroupBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.flower_close_image_view), ViewBindings.findChildViewById(rootView, R.id.flower_progress_bar), ViewBindings.findChildViewById(rootView, R.id.flower_presenting_group), ViewBindings.findChildViewById(rootView, R.id.flower_action_button), ViewBindings.findChildViewById(rootView, R.id.flower_image_view), ViewBindings.findChildViewById(rootView, R.id.flower_toolbar_title));
  }
}
