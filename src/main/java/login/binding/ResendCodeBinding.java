package login.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.view.bind.custom.CMoneyEditText;
import com.privovio.loginlibrary.view.bind.custom.CellphoneTextView;
import com.privovio.loginlibrary.view.bind.custom.InfoTextView;
import com.privovio.loginlibrary.view.bind.custom.NextStepButton;
import com.privovio.loginlibrary.view.bind.custom.ResendButton;

/**
 * Every child field is a custom view type, so the views passed in must be exactly those classes.
 * The toolbar include is held as its own ToolbarBinding.
 */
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

    /**
     * Returns the same ConstraintLayout on every call. That root, not a child, is what gets
     * attached to a window or parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
