/*
 * Holds typed references to the views of the success page's layout, so callers read fields instead
 * of searching the tree themselves. The inflate overloads build the view tree and hand its root to
 * bind. bind casts the root to ConstraintLayout, looks up each child once by id, and wraps the
 * included toolbar in its own ToolbarBinding. getRoot returns the root view, which the caller
 * places on screen.
 */
package databinding;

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
import login.binding.ToolbarBinding;

/**
 * View binding of fragment_success_use_loginlibrary.xml.
 */
public final class FragmentSuccessUseLoginlibraryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarInclude;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView verifySuccessImageView;

    @NonNull
    public final TextView flowSuccessTextView;

    @NonNull
    public final Button completeButton;

    private FragmentSuccessUseLoginlibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarInclude,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView verifySuccessImageView,
            @NonNull TextView flowSuccessTextView,
            @NonNull Button completeButton) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.contentLayout = contentLayout;
        this.verifySuccessImageView = verifySuccessImageView;
        this.flowSuccessTextView = flowSuccessTextView;
        this.completeButton = completeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSuccessUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuccessUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets parent supply only layout params. Adding the
        // view is a separate step, and attachToParent true needs a non-null parent because addView
        // is called on it.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.fragment_success_use_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSuccessUseLoginlibraryBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException. findViewById
        // searches the whole subtree, so a child may sit at any depth.
        return new FragmentSuccessUseLoginlibraryBinding((ConstraintLayout) rootView,
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.toolbarInclude)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.contentLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.verifySuccessImageView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.flowSuccessTextView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.completeButton));
    }
}
