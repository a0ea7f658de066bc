/*
 * View binding for the about_us layout. inflate inflates the layout and passes its root to bind.
 * bind looks up the six child views by id and, if any is absent, throws with that id's resource
 * name; otherwise it stores them in final fields. The root is cast to LinearLayout, which getRoot
 * returns.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * About us: the back button and the rows of the about-the-god page, copyright, privacy, terms and
 * contact.
 */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView layoutOne;

  @NonNull
  public final TextView layoutTwo;

  @NonNull
  public final TextView layoutThree;

  @NonNull
  public final TextView layoutFour;

  @NonNull
  public final TextView layoutFive;

  private AboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull TextView layoutOne, @NonNull TextView layoutTwo, @NonNull TextView layoutThree,
      @NonNull TextView layoutFour, @NonNull TextView layoutFive) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent only supplies layout params
    // here. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to one shared error path, with id still
    // holding the id that was not found. For example, if ay_layout is missing, id is
    // R.id.ay_layout when the block exits.
    missingId: {
      id = R.id.back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }
      id = R.id.ay_layout;
      TextView layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }
      id = R.id.ayw_layout;
      TextView layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }
      id = R.id.pp_layout;
      TextView layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }
      id = R.id.tos_layout;
      TextView layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }
      id = R.id.contactLayout;
      TextView layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }
      // rootView itself is cast to LinearLayout, so the layout's root must be one, or a
      // ClassCastException is thrown.
      return new AboutUsBinding((LinearLayout) rootView, imageBack, layoutOne, layoutTwo,
          layoutThree, layoutFour, layoutFive);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
