/*
 * Holds the views of the guest bind's SMS code page: the toolbar include, one EditText, four
 * TextViews and two buttons. inflate builds the layout and hands its root to bind. bind finds each
 * child once by id and wraps the toolbar include in ToolbarBinding. Callers then read the fields
 * rather than search the view tree.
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
 * View binding of visit_bind_fragment_verify.xml: the guest bind's SMS code page.
 */
public final class VisitBindVerifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView, because the constructor sets both fields from its root
     * argument.
     */
    @NonNull
    public final ConstraintLayout verifyRootLayout;

    /**
     * ToolbarBinding.bind throws NullPointerException when the include has no
     * toolbarTitleTextView, so binding this page fails there too.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final TextView verifyMessageInfoTextView;

    @NonNull
    public final TextView verifyAccountTextView;

    @NonNull
    public final TextView verifyCodeInputInfoTextView;

    @NonNull
    public final TextView verifyEditTextBackgroundTextView;

    @NonNull
    public final EditText verifyCodeEditText;

    @NonNull
    public final Button reSendVerifyCodeButton;

    @NonNull
    public final Button sendRequestButton;

    /**
     * Private, and takes the views in the order bind finds them. verifyRootLayout has no parameter
     * of its own.
     */
    private VisitBindVerifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull TextView verifyMessageInfoTextView,
            @NonNull TextView verifyAccountTextView,
            @NonNull TextView verifyCodeInputInfoTextView,
            @NonNull TextView verifyEditTextBackgroundTextView,
            @NonNull EditText verifyCodeEditText,
            @NonNull Button reSendVerifyCodeButton,
            @NonNull Button sendRequestButton) {
        this.rootView = rootView;
        this.verifyRootLayout = rootView;
        this.toolbarInclude = toolbarInclude;
        this.verifyMessageInfoTextView = verifyMessageInfoTextView;
        this.verifyAccountTextView = verifyAccountTextView;
        this.verifyCodeInputInfoTextView = verifyCodeInputInfoTextView;
        this.verifyEditTextBackgroundTextView = verifyEditTextBackgroundTextView;
        this.verifyCodeEditText = verifyCodeEditText;
        this.reSendVerifyCodeButton = reSendVerifyCodeButton;
        this.sendRequestButton = sendRequestButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VisitBindVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VisitBindVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false. The view is added with addView only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.visit_bind_fragment_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VisitBindVerifyBinding bind(@NonNull View rootView) {
        // Casts the root to ConstraintLayout and binds the toolbar include first, then looks up
        // the seven remaining views by id in constructor order.
        return new VisitBindVerifyBinding((ConstraintLayout) rootView,
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.toolbar_include)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verify_message_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verify_account_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verify_code_input_info_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verify_edit_text_background_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verify_code_editText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.re_send_verify_code_button),
                rootView.findViewById(com.privovio.godofwealth2.R.id.send_request_button));
    }
}
