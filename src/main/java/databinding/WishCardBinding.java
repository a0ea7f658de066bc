/*
 * Binds the wish-card dialog's layout: an image, a title and a content text inside a
 * ConstraintLayout root. inflate uses the dialog_wish_card layout, whose name differs from the
 * class, and hands the root to bind. bind looks up the three children by id with
 * ViewBindings.findChildViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

public final class WishCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  private WishCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only shapes layout params; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_wish_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishCardBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException for a non-ConstraintLayout view. findChildViewById
    // walks the root's descendants, and the arguments keep the constructor's order of image, title
    // and content.
    return new WishCardBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.image_view), ViewBindings.findChildViewById(rootView, R.id.title_text), ViewBindings.findChildViewById(rootView, R.id.content_text));
  }
}
