/*
 * Binds activity_member_bind_cellphone_verify_loginlibrary. It is a verification screen with a
 * resend button, a next-step button, a phone text, a code input, an info text and an included
 * navigation bar. bind looks up these six children in a fixed order, each guarded by a null check.
 * Only after all succeed does it wrap the bar in a ToolbarBinding and build the binding. Otherwise
 * it throws with the resource name of the id that failed.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;
import com.privovio.loginlibrary.view.bind.custom.CMoneyEditText;
import com.privovio.loginlibrary.view.bind.custom.CellphoneTextView;
import com.privovio.loginlibrary.view.bind.custom.InfoTextView;
import com.privovio.loginlibrary.view.bind.custom.NextStepButton;
import com.privovio.loginlibrary.view.bind.custom.ResendButton;

public final class ResendCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ResendButton resendButton;

    @NonNull
    public final NextStepButton nextButton;

    @NonNull
    public final ToolbarBinding navBarInclude;

    @NonNull
    public final CellphoneTextView phoneText;

    @NonNull
    public final CMoneyEditText inputEdit;

    @NonNull
    public final InfoTextView infoText;

    public ResendCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ResendButton resendButton, @NonNull NextStepButton nextButton,
            @NonNull ToolbarBinding navBarInclude, @NonNull CellphoneTextView phoneText,
            @NonNull CMoneyEditText inputEdit, @NonNull InfoTextView infoText) {
        this.rootView = rootView;
        this.resendButton = resendButton;
        this.nextButton = nextButton;
        this.navBarInclude = navBarInclude;
        this.phoneText = phoneText;
        this.inputEdit = inputEdit;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; attaching the root is left to the caller.
        return bind(inflater.inflate(R.layout.activity_member_bind_cellphone_verify_loginlibrary, null, false));
    }

    @NonNull
    public static ResendCodeBinding bind(@NonNull View rootView) {
        // Checks run in the order resendButton, nextButton, navBarInclude, phoneText, inputEdit,
        // infoText. Only the first missing one in that order is reported, even when several are
        // absent.
        int id = R.id.resendButton;
        ResendButton resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton != null) {
            id = R.id.nextButton;
            NextStepButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
                id = R.id.navBarInclude;
                // The bar is kept as a plain View here and not wrapped until every remaining child
                // has been found.
                View navBar = ViewBindings.findChildViewById(rootView, id);
                if (navBar != null) {
                    id = R.id.phoneText;
                    CellphoneTextView phoneText = ViewBindings.findChildViewById(rootView, id);
                    if (phoneText != null) {
                        id = R.id.inputEdit;
                        CMoneyEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
                        if (inputEdit != null) {
                            id = R.id.infoText;
                            InfoTextView infoText = ViewBindings.findChildViewById(rootView, id);
                            if (infoText != null) {
                                // Reached only after all six lookups succeeded. The root cast
                                // expects a ConstraintLayout root.
                                return new ResendCodeBinding((ConstraintLayout) rootView, resendButton,
                                        nextButton, ToolbarBinding.bind(navBar), phoneText, inputEdit,
                                        infoText);
                            }
                        }
                    }
                }
            }
        }
        // Example: with both buttons present but no navBarInclude child, id holds
        // R.id.navBarInclude. The NullPointerException message then ends with its resource name.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
