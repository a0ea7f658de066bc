/*
 * Binds the pay layout, whose root is a LinearLayout, to typed fields for a close icon, member
 * status text, four head images, a thank-you text, a pay kind text, buy and restore controls, two
 * ad views and an OK button. Both inflate overloads build layout pay and pass its root to bind;
 * the one-argument form uses no parent. bind checks thirteen child ids in a fixed order inside a
 * labeled block. The first missing id breaks out to a single throw that names it, while full
 * success returns from inside the block.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * The pay dialog: the member status, the members' head images, the buy, restore and close
 * buttons and the advertisement.
 */
public final class PayBinding implements ViewBinding {
  /**
   * The only private root field among the bindings in this package, so callers reach this root
   * through getRoot or contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both, giving public
   * access to the root under this name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView closeIconImageView;

  @NonNull
  public final TextView memberStatusTextView;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivHead3;

  @NonNull
  public final ImageView ivHead4;

  @NonNull
  public final TextView thanksTextViewThree;

  @NonNull
  public final TextView payKindLayout;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final TextView restorePayView;

  @NonNull
  public final View adSpaceView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final Button buttonOk;

  private PayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView closeIconImageView,
      @NonNull TextView memberStatusTextView,
      @NonNull ImageView ivHead1,
      @NonNull ImageView ivHead2,
      @NonNull ImageView ivHead3,
      @NonNull ImageView ivHead4,
      @NonNull TextView thanksTextViewThree,
      @NonNull TextView payKindLayout,
      @NonNull Button buyButton,
      @NonNull TextView restorePayView,
      @NonNull View adSpaceView,
      @NonNull ImageView adImageView,
      @NonNull Button buttonOk) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeIconImageView = closeIconImageView;
    this.memberStatusTextView = memberStatusTextView;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.ivHead4 = ivHead4;
    this.thanksTextViewThree = thanksTextViewThree;
    this.payKindLayout = payKindLayout;
    this.buyButton = buyButton;
    this.restorePayView = restorePayView;
    this.adSpaceView = adSpaceView;
    this.adImageView = adImageView;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a parent, and false keeps
    // parent.addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterward keeps the returned view as the layout root,
    // which is what bind must search from.
    View root = inflater.inflate(R.layout.pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id that just failed. It
    // is declared outside the block because the throw after the block reads it.
    int id;
    // The labeled block replaces a throw after each lookup. Every failed check breaks to the code
    // after the block, and only the path where all thirteen views exist reaches the return inside
    // it. The view locals are scoped to the block, so only id survives a break.
    missingId: {
      id = R.id.icon;
      ImageView closeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeIconImageView == null) {
        break missingId;
      }
      id = R.id.member_status_text_view;
      TextView memberStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberStatusTextView == null) {
        break missingId;
      }
      id = R.id.iv_head1;
      ImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }
      id = R.id.iv_head2;
      ImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }
      id = R.id.iv_head3;
      ImageView ivHead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead3 == null) {
        break missingId;
      }
      id = R.id.iv_head4;
      ImageView ivHead4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead4 == null) {
        break missingId;
      }
      id = R.id.thanks_text_view_three;
      TextView thanksTextViewThree = ViewBindings.findChildViewById(rootView, id);
      if (thanksTextViewThree == null) {
        break missingId;
      }
      id = R.id.pay_kind_layout;
      TextView payKindLayout = ViewBindings.findChildViewById(rootView, id);
      if (payKindLayout == null) {
        break missingId;
      }
      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }
      id = R.id.restore_pay_view;
      TextView restorePayView = ViewBindings.findChildViewById(rootView, id);
      if (restorePayView == null) {
        break missingId;
      }
      id = R.id.ad_space_view;
      View adSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (adSpaceView == null) {
        break missingId;
      }
      id = R.id.ad_image_view;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }
      // Casting the root also checks its class: a root that is not a LinearLayout throws
      // ClassCastException here, after all thirteen children were found.
      LinearLayout contentLayout = (LinearLayout) rootView;
      return new PayBinding((LinearLayout) rootView, contentLayout, closeIconImageView, memberStatusTextView, ivHead1, ivHead2, ivHead3, ivHead4, thanksTextViewThree, payKindLayout, buyButton, restorePayView, adSpaceView, adImageView, buttonOk);
    }
    // Reached only by a break. For example, if iv_head3 is absent, id was last set to
    // R.id.iv_head3, so the message names that resource, and iv_head4 and the later ids were never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
