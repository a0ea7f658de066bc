package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Every reference is final and set once, so a binding describes exactly one view tree and cannot
 * be pointed at another.
 */
public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final TextView footerText;

    /**
     * Three Button parameters and two TextView parameters sit side by side. The compiler cannot
     * catch swapped positions, so each argument must match its field name.
     */
    public ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull ImageView iconImage,
            @NonNull TextView messageText, @NonNull Button tertiaryButton,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.tertiaryButton = tertiaryButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
