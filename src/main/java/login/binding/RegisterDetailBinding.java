/*
 * Reference holder for a registration detail form. It holds three labels, next, back and confirm
 * buttons, avatar and logo images, status, subtitle and notice texts, and an agreement check box
 * with two terms texts. It also holds an input field, three value texts, two dividers, a Group and
 * three inner ConstraintLayouts. Included header and navigation bars are kept as HeaderBarBinding
 * and ToolbarBinding. With no inflate or bind of its own, the caller must supply all twenty-six
 * values besides the root. The constructor only stores them, and getRoot returns the root.
 */
package login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class RegisterDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button backButton;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so the
     * referenced views are hidden or shown together.
     */
    @NonNull
    public final Group groupView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView logoImage;

    /**
     * A nested binding that the caller must create before this constructor, from the view under
     * the header include.
     */
    @NonNull
    public final HeaderBarBinding headerInclude;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView termsOne;

    @NonNull
    public final TextView termsTwo;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    /**
     * Likewise created by the caller before construction, for the included navigation bar.
     */
    @NonNull
    public final ToolbarBinding navBarInclude;

    /**
     * Most parameters share the TextView, Button, View or ConstraintLayout types, so the compiler
     * cannot catch swapped arguments. The call order alone maps views to fields.
     */
    public RegisterDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull ConstraintLayout formLayout, @NonNull Button nextButton,
            @NonNull ImageView avatarImage, @NonNull TextView statusText,
            @NonNull ConstraintLayout contentLayout, @NonNull Button backButton,
            @NonNull Group groupView, @NonNull TextView subtitleText, @NonNull ImageView logoImage,
            @NonNull HeaderBarBinding headerInclude, @NonNull Button confirmButton,
            @NonNull TextView noticeText, @NonNull View divider1, @NonNull View divider2,
            @NonNull CheckBox agreeCheckBox, @NonNull TextView termsOne,
            @NonNull TextView termsTwo, @NonNull EditText inputEdit,
            @NonNull ConstraintLayout footerLayout, @NonNull TextView valueOne,
            @NonNull TextView valueTwo, @NonNull TextView valueThree,
            @NonNull ToolbarBinding navBarInclude) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.formLayout = formLayout;
        this.nextButton = nextButton;
        this.avatarImage = avatarImage;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.groupView = groupView;
        this.subtitleText = subtitleText;
        this.logoImage = logoImage;
        this.headerInclude = headerInclude;
        this.confirmButton = confirmButton;
        this.noticeText = noticeText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.agreeCheckBox = agreeCheckBox;
        this.termsOne = termsOne;
        this.termsTwo = termsTwo;
        this.inputEdit = inputEdit;
        this.footerLayout = footerLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.navBarInclude = navBarInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
