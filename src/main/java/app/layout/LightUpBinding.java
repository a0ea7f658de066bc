/*
 * Gives the light-up screen typed access to nineteen child views under a ConstraintLayout root.
 * inflate builds layout fragment_light_up without attaching it, optionally adds it to the parent,
 * then hands that root to bind. bind looks up each child in field order and throws
 * NullPointerException naming the first id it cannot find, so it never returns a partly filled
 * binding. Unlike the other bindings in this package, the constructor is public, so an instance
 * can also be built from views obtained elsewhere.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * The light-up tab: the header with its notification, account and back icons, the god lamp with its owner's name
 * and details, its lit state, and the edit and donate buttons.
 */
public final class LightUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class the layout puts under this id is accepted, and
   * callers get only View methods through it.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final TextView wishContextTextView;

  @NonNull
  public final ImageView donateImageView;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button donateButton;

  @NonNull
  public final ConstraintLayout donateConstrainLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView ivForum;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView lampImage;

  @NonNull
  public final LinearLayout lightUpDoneLayout;

  @NonNull
  public final TextView litHintText;

  @NonNull
  public final Button lightUpButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView hintText;

  public LightUpBinding(@NonNull ConstraintLayout rootView, @NonNull View badge, @NonNull TextView wishContextTextView, @NonNull ImageView donateImageView, @NonNull ImageView headImageView, @NonNull ImageView avatarImageView, @NonNull Button closeButton, @NonNull Button donateButton, @NonNull ConstraintLayout donateConstrainLayout, @NonNull ImageView backImageView, @NonNull ImageView ivForum, @NonNull TextView titleText, @NonNull TextView nameText, @NonNull TextView infoText, @NonNull ImageView lampImage, @NonNull LinearLayout lightUpDoneLayout, @NonNull TextView litHintText, @NonNull Button lightUpButton, @NonNull TextView priceText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.badge = badge;
    this.wishContextTextView = wishContextTextView;
    this.donateImageView = donateImageView;
    this.headImageView = headImageView;
    this.avatarImageView = avatarImageView;
    this.closeButton = closeButton;
    this.donateButton = donateButton;
    this.donateConstrainLayout = donateConstrainLayout;
    this.backImageView = backImageView;
    this.ivForum = ivForum;
    this.titleText = titleText;
    this.nameText = nameText;
    this.infoText = infoText;
    this.lampImage = lampImage;
    this.lightUpDoneLayout = lightUpDoneLayout;
    this.litHintText = litHintText;
    this.lightUpButton = lightUpButton;
    this.priceText = priceText;
    this.hintText = hintText;
  }

  /**
   * Declared to return View rather than ConstraintLayout, so callers that need ConstraintLayout
   * methods read the public rootView field instead of casting this result.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LightUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so that the root's layout attributes are resolved against it, but
    // attach is false. With attach true, LayoutInflater.inflate would return the parent, and bind
    // would then be searching from the wrong view.
    View root = inflater.inflate(R.layout.fragment_light_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightUpBinding bind(@NonNull View rootView) {
    // Each lookup below follows one pattern. It searches the descendants of rootView, never
    // rootView itself, for one id, and throws NullPointerException naming that id if nothing is
    // found. Assigning the generic result to a typed local adds a cast, so a view of another class
    // under that id throws ClassCastException instead.
    View badge = ViewBindings.findChildViewById(rootView, R.id.badge);
    if (badge == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.badge));
    }
    TextView wishContextTextView = ViewBindings.findChildViewById(rootView, R.id.wishContextTextView);
    if (wishContextTextView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.wishContextTextView));
    }
    ImageView donateImageView = ViewBindings.findChildViewById(rootView, R.id.donateImageView);
    if (donateImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.donateImageView));
    }
    ImageView headImageView = ViewBindings.findChildViewById(rootView, R.id.headImageView);
    if (headImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.headImageView));
    }
    ImageView avatarImageView = ViewBindings.findChildViewById(rootView, R.id.avatarImageView);
    if (avatarImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.avatarImageView));
    }
    Button closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.closeButton));
    }
    Button donateButton = ViewBindings.findChildViewById(rootView, R.id.donateButton);
    if (donateButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.donateButton));
    }
    // A nested container is found the same way as the leaf views, because the search descends
    // through every child of rootView rather than only its direct children.
    ConstraintLayout donateConstrainLayout = ViewBindings.findChildViewById(rootView, R.id.donateConstrainLayout);
    if (donateConstrainLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.donateConstrainLayout));
    }
    ImageView backImageView = ViewBindings.findChildViewById(rootView, R.id.backImageView);
    if (backImageView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.backImageView));
    }
    ImageView ivForum = ViewBindings.findChildViewById(rootView, R.id.ivForum);
    if (ivForum == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.ivForum));
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.titleText));
    }
    TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.nameText));
    }
    TextView infoText = ViewBindings.findChildViewById(rootView, R.id.infoText);
    if (infoText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.infoText));
    }
    ImageView lampImage = ViewBindings.findChildViewById(rootView, R.id.lampImage);
    if (lampImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.lampImage));
    }
    LinearLayout lightUpDoneLayout = ViewBindings.findChildViewById(rootView, R.id.lightUpDoneLayout);
    if (lightUpDoneLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.lightUpDoneLayout));
    }
    TextView litHintText = ViewBindings.findChildViewById(rootView, R.id.litHintText);
    if (litHintText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.litHintText));
    }
    // The field lightUpButton takes the view with id image_view_blessing_card, so the layout must
    // hold a Button under that id for bind to succeed.
    Button lightUpButton = ViewBindings.findChildViewById(rootView, R.id.image_view_blessing_card);
    if (lightUpButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.image_view_blessing_card));
    }
    TextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.priceText));
    }
    TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.hintText));
    }
    // Arguments follow the constructor's parameter order, which is also field order. The root cast
    // runs only after all nineteen lookups succeeded, and throws ClassCastException if the layout
    // root is not a ConstraintLayout.
    return new LightUpBinding((ConstraintLayout) rootView, badge, wishContextTextView, donateImageView, headImageView, avatarImageView, closeButton, donateButton, donateConstrainLayout, backImageView, ivForum, titleText, nameText, infoText, lampImage, lightUpDoneLayout, litHintText, lightUpButton, priceText, hintText);
  }

}
