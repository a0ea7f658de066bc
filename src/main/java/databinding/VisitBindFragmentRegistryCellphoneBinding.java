/*
 * Binds the guest account's phone-number page. The page holds a toolbar, a country-code spinner
 * beside a number field, an error line, the service and privacy texts, a next-step button and a
 * loading overlay. bind fetches every view from the inflated root and wraps the two included
 * layouts in their own bindings, ToolbarBinding and LayoutLoadingLoginlibraryBinding. All fields
 * are final and set once in the private constructor, so a binding always refers to the views of
 * one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import login.binding.ToolbarBinding;

/**
 * View binding of visit_bind_fragment_registry_cellphone.xml: the guest bind's number page.
 */
public final class VisitBindFragmentRegistryCellphoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not looked up separately: the constructor assigns the root itself here, so rootLayout and
     * rootView are the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Built from the view under toolbar_include, so the toolbar's own children are reached through
     * this binding rather than through the page root.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final TextView cellphoneAccountInputInfoTextView;

    @NonNull
    public final AppCompatSpinner cellphoneCountryCodeSpinner;

    /**
     * Typed as a plain View, so any view class placed under this id fits the field.
     */
    @NonNull
    public final View divideLineCellphoneCountryCodeDivideLineView;

    @NonNull
    public final TextView cellphoneAccountEditTextBackgroundTextView;

    @NonNull
    public final EditText registryCellphoneAccountEditText;

    @NonNull
    public final TextView cellphoneAccountErrorInfoTextView;

    @NonNull
    public final TextView privacySecviceStartTextView;

    @NonNull
    public final TextView serviceLicenseTextTextView;

    @NonNull
    public final TextView servicePrivacyAndTextView;

    @NonNull
    public final TextView privacyLicenseTextTextView;

    @NonNull
    public final Button nextStepSendRequestButton;

    /**
     * Wraps the view found under loading_include; its getRoot is that included root, not this
     * page's root.
     */
    @NonNull
    public final LayoutLoadingLoginlibraryBinding loadingInclude;

    /**
     * Takes no rootLayout argument, since that field is set from rootView.
     */
    private VisitBindFragmentRegistryCellphoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull TextView cellphoneAccountInputInfoTextView,
            @NonNull AppCompatSpinner cellphoneCountryCodeSpinner,
            @NonNull View divideLineCellphoneCountryCodeDivideLineView,
            @NonNull TextView cellphoneAccountEditTextBackgroundTextView,
            @NonNull EditText registryCellphoneAccountEditText,
            @NonNull TextView cellphoneAccountErrorInfoTextView,
            @NonNull TextView privacySecviceStartTextView,
            @NonNull TextView serviceLicenseTextTextView,
            @NonNull TextView servicePrivacyAndTextView,
            @NonNull TextView privacyLicenseTextTextView,
            @NonNull Button nextStepSendRequestButton,
            @NonNull LayoutLoadingLoginlibraryBinding loadingInclude) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.toolbarInclude = toolbarInclude;
        this.cellphoneAccountInputInfoTextView = cellphoneAccountInputInfoTextView;
        this.cellphoneCountryCodeSpinner = cellphoneCountryCodeSpinner;
        this.divideLineCellphoneCountryCodeDivideLineView = divideLineCellphoneCountryCodeDivideLineView;
        this.cellphoneAccountEditTextBackgroundTextView = cellphoneAccountEditTextBackgroundTextView;
        this.registryCellphoneAccountEditText = registryCellphoneAccountEditText;
        this.cellphoneAccountErrorInfoTextView = cellphoneAccountErrorInfoTextView;
        this.privacySecviceStartTextView = privacySecviceStartTextView;
        this.serviceLicenseTextTextView = serviceLicenseTextTextView;
        this.servicePrivacyAndTextView = servicePrivacyAndTextView;
        this.privacyLicenseTextTextView = privacyLicenseTextTextView;
        this.nextStepSendRequestButton = nextStepSendRequestButton;
        this.loadingInclude = loadingInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitBindFragmentRegistryCellphoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitBindFragmentRegistryCellphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only lends layout params. With attachToParent true,
        // addView below needs a non-null parent.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.visit_bind_fragment_registry_cellphone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitBindFragmentRegistryCellphoneBinding bind(@NonNull View rootView) {
        // The arguments follow the constructor's order exactly. Because many of them are TextView,
        // swapping two lines would still compile but bind the wrong views to the fields.
        return new VisitBindFragmentRegistryCellphoneBinding((ConstraintLayout) rootView,
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.toolbar_include)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.cellphone_account_input_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.cellphone_country_code_spinner),
                rootView.findViewById(com.privovio.godofwealth2.R.id.divide_line_cellphone_country_code_divide_line_view),
                rootView.findViewById(com.privovio.godofwealth2.R.id.cellphone_account_edit_text_background_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.registry_cellphone_account_editText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.cellphone_account_error_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.privacy_secvice_start_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.service_license_text_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.service_privacy_and_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.privacy_license_text_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.next_step_send_request_button),
                LayoutLoadingLoginlibraryBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.loading_include)));
    }
}
