/*
 * Binds the fragment_has_login_setting layout, whose root is a ScrollView rather than a
 * ConstraintLayout, to one image field and three text fields. inflate creates the tree without
 * attaching it, optionally adds it to parent, and hands the root to bind. bind resolves the four
 * children by id, leaves its labeled block at the first missing one, and throws
 * NullPointerException with that id's name.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * The logged-in settings home: the member's head image, nickname, authorization and donated amount.
 */
public final class HasLoginSettingBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView. getRoot returns it with that type, so callers can use
   * ScrollView methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView titleText;

  private HasLoginSettingBinding(@NonNull ScrollView rootView, @NonNull ImageView imageSeven,
      @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageSeven = imageSeven;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HasLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the ScrollView itself. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_has_login_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HasLoginSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after any break it names the view that was not found.
    // For example, if textEight is absent, id holds R.id.textEight when the block exits.
    missingId: {
      id = R.id.imageSeven;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }
      id = R.id.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }
      id = R.id.textEight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Reached only when all four children were found. Casting the root to ScrollView throws
      // ClassCastException for any other root type, such as a ConstraintLayout.
      return new HasLoginSettingBinding((ScrollView) rootView, imageSeven, textSeven, textEight,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
