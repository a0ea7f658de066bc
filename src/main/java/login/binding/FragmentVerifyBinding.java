/*
 * Gives typed access to the guest bind's success-page views. bind looks up each child by id under
 * the root and wraps the toolbar include in ToolbarBinding. The inflate overloads build the layout
 * and then call bind.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_verify.xml: the guest bind's success page.
 */
public final class FragmentVerifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, because the constructor assigns its root argument to both fields.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Built by ToolbarBinding.bind, which throws NullPointerException if the include has no
     * toolbarTitleTextView.
     */
    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final ImageView verifySuccessImageView;

    @NonNull
    public final TextView verifySuccessTextView;

    @NonNull
    public final Button startButton;

    private FragmentVerifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull ImageView verifySuccessImageView,
            @NonNull TextView verifySuccessTextView,
            @NonNull Button startButton) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.toolbarInclude = toolbarInclude;
        this.verifySuccessImageView = verifySuccessImageView;
        this.verifySuccessTextView = verifySuccessTextView;
        this.startButton = startButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done afterwards by addView, so passing true for attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.fragment_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifyBinding bind(@NonNull View rootView) {
        // The cast needs the root to be a ConstraintLayout. The toolbar is found by
        // toolbar_include and handed to ToolbarBinding.bind before the other three views are
        // looked up.
        return new FragmentVerifyBinding((ConstraintLayout) rootView,
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.toolbar_include)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verify_success_imageView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verify_success_textView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.start_button));
    }
}
