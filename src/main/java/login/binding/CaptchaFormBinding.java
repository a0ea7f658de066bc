/*
 * Carries references for a login form. It covers phone, code and password fields with their clear
 * buttons, a captcha view and its surrounding layouts and hint, a send button, error and hint
 * texts, a remember switch and four divider views. It also holds two included bars bound as
 * CaptchaSectionBinding and HeaderBarBinding. Nothing here inflates or searches. The caller finds
 * every view and passes all twenty-four values, root included, in one constructor call.
 */
package login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.privovio.captcha.CaptchaView;

public final class CaptchaFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final ImageButton clearCodeButton;

    /**
     * A ConstraintLayout Group applies its visibility to all views it references, so one call here
     * shows or hides that set.
     */
    @NonNull
    public final Group groupView;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final ImageButton clearPhoneButton;

    @NonNull
    public final CaptchaView captchaView;

    @NonNull
    public final CaptchaSectionBinding captchaInclude;

    @NonNull
    public final ConstraintLayout captchaLayout;

    @NonNull
    public final TextView captchaHint;

    @NonNull
    public final ConstraintLayout captchaContainer;

    @NonNull
    public final HeaderBarBinding headerInclude;

    @NonNull
    public final Button sendButton;

    /**
     * The four dividers are plain Views of one type, so swapping two of them among the arguments
     * still compiles.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final View divider3;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final View divider4;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SwitchCompat rememberSwitch;

    /**
     * Many parameters share the EditText, ImageButton, TextView, View or ConstraintLayout types,
     * so a misordered argument compiles silently. The argument order is the only link between a
     * view and its field.
     */
    public CaptchaFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeEdit,
            @NonNull ImageButton clearCodeButton, @NonNull Group groupView,
            @NonNull EditText phoneEdit, @NonNull ImageButton clearPhoneButton,
            @NonNull CaptchaView captchaView, @NonNull CaptchaSectionBinding captchaInclude,
            @NonNull ConstraintLayout captchaLayout, @NonNull TextView captchaHint,
            @NonNull ConstraintLayout captchaContainer, @NonNull HeaderBarBinding headerInclude,
            @NonNull Button sendButton, @NonNull View divider1, @NonNull View divider2,
            @NonNull TextView errorText, @NonNull View divider3, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView logoImage, @NonNull View divider4, @NonNull EditText passwordEdit,
            @NonNull TextView hintText, @NonNull TextView subtitleText,
            @NonNull SwitchCompat rememberSwitch) {
        this.rootView = rootView;
        this.codeEdit = codeEdit;
        this.clearCodeButton = clearCodeButton;
        this.groupView = groupView;
        this.phoneEdit = phoneEdit;
        this.clearPhoneButton = clearPhoneButton;
        this.captchaView = captchaView;
        this.captchaInclude = captchaInclude;
        this.captchaLayout = captchaLayout;
        this.captchaHint = captchaHint;
        this.captchaContainer = captchaContainer;
        this.headerInclude = headerInclude;
        this.sendButton = sendButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.errorText = errorText;
        this.divider3 = divider3;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.divider4 = divider4;
        this.passwordEdit = passwordEdit;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.rememberSwitch = rememberSwitch;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
