/*
 * View binding of the register-by-e-mail layout, with ids and layout looked up in the app's
 * com.privovio.godofwealth2.R rather than the library's R class. bind finds twenty-three views and
 * two included layouts by id under a ConstraintLayout root and wraps each include in its own
 * binding. It then passes all of them to the private constructor, and the public final fields
 * expose them.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import databinding.LayoutLoadingLoginlibraryBinding;
import login.binding.ToolbarBinding;

/**
 * View binding of fragment_registry_email_loginlinbrary.xml: the register-by-e-mail page.
 */
public final class FragmentRegistryEmailLoginlinbraryBinding implements ViewBinding {
    /**
     * Public final, and the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Binding built by ToolbarBinding.bind over the view with id toolbar_include.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final TextView emailAccountInputInfoTextView;

    /**
     * The e-mail field, bound from registry_email_account_editText; the info and error text views
     * come from email_account_input_info_textView and email_account_error_info_textView.
     */
    @NonNull
    public final EditText registryEmailAccountEditText;

    @NonNull
    public final TextView emailAccountErrorInfoTextView;

    @NonNull
    public final TextView suggestionWordTextView;

    /**
     * Bound from policy_approve_checkBox; the four text views after it come from
     * privacy_service_start_textView, service_license_text_textView, service_privacy_and_textView
     * and privacy_license_text_textView, in that order.
     */
    @NonNull
    public final CheckBox policyApproveCheckBox;

    @NonNull
    public final TextView privacyServiceStartTextView;

    @NonNull
    public final TextView serviceLicenseTextTextView;

    @NonNull
    public final TextView servicePrivacyAndTextView;

    @NonNull
    public final TextView privacyLicenseTextTextView;

    @NonNull
    public final Button nextStepButton;

    @NonNull
    public final TextView alreadyHasAccountTextView;

    /**
     * The two divider fields are typed as plain View, so the ids other_way_left_divide_line_view
     * and other_way_right_divide_line_view may belong to any view type.
     */
    @NonNull
    public final View otherWayLeftDivideLineView;

    @NonNull
    public final TextView otherWayInfoTextView;

    @NonNull
    public final View otherWayRightDivideLineView;

    /**
     * The button, its icon and its info text are separate views from go_to_cellphone_button,
     * go_to_cellphone_button_icon_imageView and go_to_cellphone_button_info_textView, so each is
     * styled or updated on its own.
     */
    @NonNull
    public final Button goToCellphoneButton;

    @NonNull
    public final ImageView goToCellphoneButtonIconImageView;

    @NonNull
    public final TextView goToCellphoneButtonInfoTextView;

    /**
     * The Google and Facebook sign-in entries are bound as ConstraintLayout containers, not
     * buttons, from google_sign_in_constraintLayout and fb_sign_in_constraintLayout.
     */
    @NonNull
    public final ConstraintLayout googleSignInConstraintLayout;

    @NonNull
    public final ConstraintLayout fbSignInConstraintLayout;

    /**
     * guestButton is typed as ConstraintLayout and bound from guest_button; its icon and text come
     * from guest_icon_imageView and guest_button_text_textView.
     */
    @NonNull
    public final ConstraintLayout guestButton;

    @NonNull
    public final ImageView guestIconImageView;

    @NonNull
    public final TextView guestButtonTextTextView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, and
     * the layout decides which views those are.
     */
    @NonNull
    public final Group guestButtonGroup;

    /**
     * Binding built by LayoutLoadingLoginlibraryBinding.bind over the view with id
     * loading_include.
     */
    @NonNull
    public final LayoutLoadingLoginlibraryBinding loadingInclude;

    /**
     * Private, so bind is the only way to build an instance; each argument is stored unchanged in
     * its field.
     */
    private FragmentRegistryEmailLoginlinbraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull TextView emailAccountInputInfoTextView,
            @NonNull EditText registryEmailAccountEditText,
            @NonNull TextView emailAccountErrorInfoTextView,
            @NonNull TextView suggestionWordTextView,
            @NonNull CheckBox policyApproveCheckBox,
            @NonNull TextView privacyServiceStartTextView,
            @NonNull TextView serviceLicenseTextTextView,
            @NonNull TextView servicePrivacyAndTextView,
            @NonNull TextView privacyLicenseTextTextView,
            @NonNull Button nextStepButton,
            @NonNull TextView alreadyHasAccountTextView,
            @NonNull View otherWayLeftDivideLineView,
            @NonNull TextView otherWayInfoTextView,
            @NonNull View otherWayRightDivideLineView,
            @NonNull Button goToCellphoneButton,
            @NonNull ImageView goToCellphoneButtonIconImageView,
            @NonNull TextView goToCellphoneButtonInfoTextView,
            @NonNull ConstraintLayout googleSignInConstraintLayout,
            @NonNull ConstraintLayout fbSignInConstraintLayout,
            @NonNull ConstraintLayout guestButton,
            @NonNull ImageView guestIconImageView,
            @NonNull TextView guestButtonTextTextView,
            @NonNull Group guestButtonGroup,
            @NonNull LayoutLoadingLoginlibraryBinding loadingInclude) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.emailAccountInputInfoTextView = emailAccountInputInfoTextView;
        this.registryEmailAccountEditText = registryEmailAccountEditText;
        this.emailAccountErrorInfoTextView = emailAccountErrorInfoTextView;
        this.suggestionWordTextView = suggestionWordTextView;
        this.policyApproveCheckBox = policyApproveCheckBox;
        this.privacyServiceStartTextView = privacyServiceStartTextView;
        this.serviceLicenseTextTextView = serviceLicenseTextTextView;
        this.servicePrivacyAndTextView = servicePrivacyAndTextView;
        this.privacyLicenseTextTextView = privacyLicenseTextTextView;
        this.nextStepButton = nextStepButton;
        this.alreadyHasAccountTextView = alreadyHasAccountTextView;
        this.otherWayLeftDivideLineView = otherWayLeftDivideLineView;
        this.otherWayInfoTextView = otherWayInfoTextView;
        this.otherWayRightDivideLineView = otherWayRightDivideLineView;
        this.goToCellphoneButton = goToCellphoneButton;
        this.goToCellphoneButtonIconImageView = goToCellphoneButtonIconImageView;
        this.goToCellphoneButtonInfoTextView = goToCellphoneButtonInfoTextView;
        this.googleSignInConstraintLayout = googleSignInConstraintLayout;
        this.fbSignInConstraintLayout = fbSignInConstraintLayout;
        this.guestButton = guestButton;
        this.guestIconImageView = guestIconImageView;
        this.guestButtonTextTextView = guestButtonTextTextView;
        this.guestButtonGroup = guestButtonGroup;
        this.loadingInclude = loadingInclude;
    }

    /**
     * Returns the same ConstraintLayout that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are
     * not resolved against a container.
     */
    @NonNull
    public static FragmentRegistryEmailLoginlinbraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentRegistryEmailLoginlinbraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so inflate returns the layout root that bind needs rather than the
        // parent; addView below does the attaching.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.fragment_registry_email_loginlinbrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so the binding is the same whether or not the root
        // was attached.
        return bind(root);
    }

    /**
     * Casts rootView to ConstraintLayout, so another root type throws ClassCastException;
     * rootView.findViewById searches the root and its descendants.
     */
    @NonNull
    public static FragmentRegistryEmailLoginlinbraryBinding bind(@NonNull View rootView) {
        // Arguments must follow the constructor's parameter order. The two include lookups feed
        // the bind methods of their own binding classes, which receive whatever view carries
        // toolbar_include or loading_include.
        return new FragmentRegistryEmailLoginlinbraryBinding((ConstraintLayout) rootView,
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.toolbar_include)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.email_account_input_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.registry_email_account_editText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.email_account_error_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.suggestion_word_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.policy_approve_checkBox),
                rootView.findViewById(com.privovio.godofwealth2.R.id.privacy_service_start_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.service_license_text_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.service_privacy_and_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.privacy_license_text_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.next_step_button),
                rootView.findViewById(com.privovio.godofwealth2.R.id.already_has_account_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.other_way_left_divide_line_view),
                rootView.findViewById(com.privovio.godofwealth2.R.id.other_way_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.other_way_right_divide_line_view),
                rootView.findViewById(com.privovio.godofwealth2.R.id.go_to_cellphone_button),
                rootView.findViewById(com.privovio.godofwealth2.R.id.go_to_cellphone_button_icon_imageView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.go_to_cellphone_button_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.google_sign_in_constraintLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.fb_sign_in_constraintLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.guest_button),
                rootView.findViewById(com.privovio.godofwealth2.R.id.guest_icon_imageView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.guest_button_text_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.guest_button_group),
                LayoutLoadingLoginlibraryBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.loading_include)));
    }
}
