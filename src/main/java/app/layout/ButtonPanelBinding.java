/*
 * Holds typed references to the six child views of the dialog_seek_sign_result layout, so callers
 * can reach them without their own lookups. inflate builds the view tree and passes its root to
 * bind. bind finds each child by id below the ConstraintLayout root and hands the results to the
 * constructor. getRoot returns that root so it can be placed in a window or parent.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button againButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button seeSignButton;

    @NonNull
    public final TextView footerText;

    public ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
            @NonNull Button againButton, @NonNull ImageView iconImage,
            @NonNull TextView messageText, @NonNull Button seeSignButton,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.againButton = againButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.seeSignButton = seeSignButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards means bind always receives this layout's
    // own root. With true, inflate would return the parent instead. A parent passed here only
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_seek_sign_result, parent, false);
    // Passing attachToParent as true requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Each findChildViewById result is cast to the type of its constructor parameter. A view of
    // another class under one of these ids throws ClassCastException here, as does a root that is
    // not a ConstraintLayout.
    return new ButtonPanelBinding((ConstraintLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.back_button), ViewBindings.findChildViewById(rootView, R.id.again_button), ViewBindings.findChildViewById(rootView, R.id.icon_image), ViewBindings.findChildViewById(rootView, R.id.message_text), ViewBindings.findChildViewById(rootView, R.id.see_sign_button), ViewBindings.findChildViewById(rootView, R.id.footer_text));
  }
}
