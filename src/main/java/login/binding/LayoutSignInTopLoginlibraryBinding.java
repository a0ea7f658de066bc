/*
 * Binds the sign-in top include, whose one bound child is the custom top image.
 * FragmentFirstUseLoginlibraryBinding builds it by passing its signInTopInclude view to bind.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_sign_in_top_loginlibrary.xml.
 */
public final class LayoutSignInTopLoginlibraryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView signInCustomTopImageView;

    /**
     * Private, so instances come only from bind.
     */
    private LayoutSignInTopLoginlibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView signInCustomTopImageView) {
        this.rootView = rootView;
        this.signInCustomTopImageView = signInCustomTopImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSignInTopLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSignInTopLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false and added afterwards by addView, so passing true for
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.layout_sign_in_top_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSignInTopLoginlibraryBinding bind(@NonNull View rootView) {
        // Casts the include's root to ConstraintLayout, which throws ClassCastException for any
        // other root type, then finds the image by id under it.
        return new LayoutSignInTopLoginlibraryBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.privovio.godofwealth2.R.id.signInCustomTopImageView));
    }
}
