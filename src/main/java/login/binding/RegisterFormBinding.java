/*
 * Binds activity_member_bind_cellphone_input_loginlibrary. It is an input screen with a custom
 * edit text, a region spinner, a next-step button, two terms texts and an included navigation bar.
 * bind checks the six children one at a time, keeping the id of the current lookup in one
 * variable. It either builds the binding with a nested ToolbarBinding or throws, naming the first
 * child not found.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;
import com.privovio.loginlibrary.view.bind.custom.CMoneyEditText;
import com.privovio.loginlibrary.view.bind.custom.NextStepButton;
import com.privovio.loginlibrary.view.bind.custom.TermsTextView;

public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CMoneyEditText inputEdit;

    @NonNull
    public final Spinner regionSpinner;

    @NonNull
    public final NextStepButton nextButton;

    @NonNull
    public final TermsTextView termsText;

    @NonNull
    public final TermsTextView privacyText;

    @NonNull
    public final ToolbarBinding navBarInclude;

    public RegisterFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull CMoneyEditText inputEdit, @NonNull Spinner regionSpinner,
            @NonNull NextStepButton nextButton, @NonNull TermsTextView termsText,
            @NonNull TermsTextView privacyText, @NonNull ToolbarBinding navBarInclude) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.regionSpinner = regionSpinner;
        this.nextButton = nextButton;
        this.termsText = termsText;
        this.privacyText = privacyText;
        this.navBarInclude = navBarInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent; the caller attaches the root.
        return bind(inflater.inflate(R.layout.activity_member_bind_cellphone_input_loginlibrary, null, false));
    }

    @NonNull
    public static RegisterFormBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the id of the
        // missing view.
        int id = R.id.inputEdit;
        CMoneyEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
        if (inputEdit != null) {
            id = R.id.regionSpinner;
            Spinner regionSpinner = ViewBindings.findChildViewById(rootView, id);
            if (regionSpinner != null) {
                id = R.id.nextButton;
                NextStepButton nextButton = ViewBindings.findChildViewById(rootView, id);
                if (nextButton != null) {
                    id = R.id.termsText;
                    TermsTextView termsText = ViewBindings.findChildViewById(rootView, id);
                    if (termsText != null) {
                        id = R.id.privacyText;
                        TermsTextView privacyText = ViewBindings.findChildViewById(rootView, id);
                        if (privacyText != null) {
                            id = R.id.navBarInclude;
                            // The included bar is fetched as a plain View and wrapped by
                            // ToolbarBinding.bind only after every check has passed.
                            View navBar = ViewBindings.findChildViewById(rootView, id);
                            if (navBar != null) {
                                // Reached only when all six lookups returned a view. The root cast
                                // assumes the layout's root is a ConstraintLayout.
                                return new RegisterFormBinding((ConstraintLayout) rootView, inputEdit,
                                        regionSpinner, nextButton, termsText, privacyText,
                                        ToolbarBinding.bind(navBar));
                            }
                        }
                    }
                }
            }
        }
        // Example: if inputEdit and regionSpinner are found but nextButton is not, the ifs fall
        // through with id equal to R.id.nextButton. The message then carries that id's resource
        // name from getResourceName.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
