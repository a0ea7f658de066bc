/*
 * Binds fragment_registry_cellphone_loginlibrary. It is a sign-up screen with labels, a region
 * spinner, several buttons, an agreement check box, an input field, notice and value texts, a
 * header bar and a navigation bar. inflate builds the tree, and bind looks up twenty-nine views by
 * id on the root. It wraps the header through HeaderBarBinding's constructor and the navigation
 * bar through ToolbarBinding.bind, then hands all thirty values to the constructor. Some field
 * names differ from the ids that fill them.
 */
package login.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class PasswordFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final Spinner regionSpinner;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView captionText;

    /**
     * Filled in bind from the view with id guest_button, not from an id named after this field.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView captionTwo;

    /**
     * Filled in bind from an id whose name differs from this field's name.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Also filled from an id named unlike the field. Whatever view sits there must be a Button, or
     * the implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final Button secondaryButton;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so the
     * referenced views are shown or hidden together.
     */
    @NonNull
    public final Group groupView;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final ImageView bannerImage;

    /**
     * Unlike navBarInclude, this is built by passing the found view straight to the
     * HeaderBarBinding constructor rather than through a bind method.
     */
    @NonNull
    public final HeaderBarBinding headerInclude;

    /**
     * Taken in bind from the id next_step_button.
     */
    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final CheckBox agreeCheckBox;

    /**
     * Taken in bind from an id whose name differs from this field's name.
     */
    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView noticeTwo;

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
     * Built by ToolbarBinding.bind from the view found under navBarInclude.
     */
    @NonNull
    public final ToolbarBinding navBarInclude;

    /**
     * Thirty parameters, many of them TextView, Button, View or ConstraintLayout, so a swapped
     * pair still compiles. Only the argument order in bind decides which view each field holds.
     */
    public PasswordFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull Spinner regionSpinner, @NonNull Button actionButton,
            @NonNull TextView captionText, @NonNull ConstraintLayout cardLayout,
            @NonNull ImageView iconImage, @NonNull TextView captionTwo,
            @NonNull ConstraintLayout contentLayout, @NonNull Button secondaryButton,
            @NonNull Group groupView, @NonNull TextView headingText,
            @NonNull ImageView bannerImage, @NonNull HeaderBarBinding headerInclude,
            @NonNull Button tertiaryButton, @NonNull TextView descriptionText,
            @NonNull View divider1, @NonNull View divider2, @NonNull CheckBox agreeCheckBox,
            @NonNull TextView noticeText, @NonNull TextView noticeTwo, @NonNull EditText inputEdit,
            @NonNull ConstraintLayout footerLayout, @NonNull TextView valueOne,
            @NonNull TextView valueTwo, @NonNull TextView valueThree,
            @NonNull ToolbarBinding navBarInclude) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.regionSpinner = regionSpinner;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.cardLayout = cardLayout;
        this.iconImage = iconImage;
        this.captionTwo = captionTwo;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.groupView = groupView;
        this.headingText = headingText;
        this.bannerImage = bannerImage;
        this.headerInclude = headerInclude;
        this.tertiaryButton = tertiaryButton;
        this.descriptionText = descriptionText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.agreeCheckBox = agreeCheckBox;
        this.noticeText = noticeText;
        this.noticeTwo = noticeTwo;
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

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the layout's own root as the result, so bind searches and casts the
        // right view. With true, inflate would return the parent.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.fragment_registry_cellphone_loginlibrary, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordFormBinding bind(@NonNull View rootView) {
        // View.findViewById also matches the root itself. Each result is cast to its constructor
        // parameter type, so a view of the wrong class under any id throws ClassCastException
        // during this call. The argument order mirrors the constructor's.
        return new PasswordFormBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.privovio.godofwealth2.R.id.labelOne),
                rootView.findViewById(com.privovio.godofwealth2.R.id.labelTwo),
                rootView.findViewById(com.privovio.godofwealth2.R.id.labelThree),
                rootView.findViewById(com.privovio.godofwealth2.R.id.labelFour),
                rootView.findViewById(com.privovio.godofwealth2.R.id.regionSpinner),
                rootView.findViewById(com.privovio.godofwealth2.R.id.actionButton),
                rootView.findViewById(com.privovio.godofwealth2.R.id.captionText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.guest_button),
                rootView.findViewById(com.privovio.godofwealth2.R.id.iconImage),
                rootView.findViewById(com.privovio.godofwealth2.R.id.captionTwo),
                rootView.findViewById(com.privovio.godofwealth2.R.id.google_sign_in_constraintLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.fb_sign_in_constraintLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.groupView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.headingText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.bannerImage),
                new HeaderBarBinding(rootView.findViewById(com.privovio.godofwealth2.R.id.headerInclude)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.next_step_button),
                rootView.findViewById(com.privovio.godofwealth2.R.id.descriptionText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.divider1),
                rootView.findViewById(com.privovio.godofwealth2.R.id.divider2),
                rootView.findViewById(com.privovio.godofwealth2.R.id.agreeCheckBox),
                rootView.findViewById(com.privovio.godofwealth2.R.id.privacy_license_text_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.noticeTwo),
                rootView.findViewById(com.privovio.godofwealth2.R.id.inputEdit),
                rootView.findViewById(com.privovio.godofwealth2.R.id.footerLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.valueOne),
                rootView.findViewById(com.privovio.godofwealth2.R.id.valueTwo),
                rootView.findViewById(com.privovio.godofwealth2.R.id.valueThree),
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.navBarInclude)));
    }
}
