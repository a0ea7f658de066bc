/*
 * Holds the views of the guest bind's password page: the toolbar include, two EditTexts, four
 * TextViews and the next-step button. inflate builds the layout and passes its root to bind. bind
 * finds each child by id once and wraps the toolbar include in ToolbarBinding. After that, callers
 * read the fields instead of searching the view tree.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of visit_bind_fragment_registry_cellphone_password.xml: the guest bind's password page.
 */
public final class RegistryCellphonePasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Comes from ToolbarBinding.bind, which throws NullPointerException when the include lacks its
     * title view.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final TextView passwordInputInfoTextView;

    @NonNull
    public final EditText registryPasswordEditText;

    @NonNull
    public final TextView passwordErrorInfoTextView;

    @NonNull
    public final TextView passwordAgainInputInfoTextView;

    @NonNull
    public final EditText registryPasswordAgainEditText;

    @NonNull
    public final TextView passwordAgainErrorInfoTextView;

    @NonNull
    public final Button nextStepButton;

    /**
     * The parameter order matches the argument order in bind. The constructor is private, so
     * instances come only from bind.
     */
    private RegistryCellphonePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull TextView passwordInputInfoTextView,
            @NonNull EditText registryPasswordEditText,
            @NonNull TextView passwordErrorInfoTextView,
            @NonNull TextView passwordAgainInputInfoTextView,
            @NonNull EditText registryPasswordAgainEditText,
            @NonNull TextView passwordAgainErrorInfoTextView,
            @NonNull Button nextStepButton) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.passwordInputInfoTextView = passwordInputInfoTextView;
        this.registryPasswordEditText = registryPasswordEditText;
        this.passwordErrorInfoTextView = passwordErrorInfoTextView;
        this.passwordAgainInputInfoTextView = passwordAgainInputInfoTextView;
        this.registryPasswordAgainEditText = registryPasswordAgainEditText;
        this.passwordAgainErrorInfoTextView = passwordAgainErrorInfoTextView;
        this.nextStepButton = nextStepButton;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from the root view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistryCellphonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistryCellphonePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed to inflate as false and applied afterwards with addView, so
        // parent must be non-null when it is true.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.visit_bind_fragment_registry_cellphone_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistryCellphonePasswordBinding bind(@NonNull View rootView) {
        // The cast needs a ConstraintLayout root. The toolbar include is bound first, then the
        // seven remaining views are found by id in the order the constructor takes them.
        return new RegistryCellphonePasswordBinding((ConstraintLayout) rootView,
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.toolbar_include)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.password_input_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.registry_password_editText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.password_error_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.password_again_input_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.registry_password_again_editText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.password_again_error_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.next_step_button));
    }
}
