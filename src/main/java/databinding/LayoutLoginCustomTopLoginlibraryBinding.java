/*
 * Binds the login screen's custom top area: a ConstraintLayout root holding one ImageView. inflate
 * builds the layout and passes its root to bind. bind casts the root and finds the image by its
 * id, so callers can reach the image without a search of their own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_login_custom_top_loginlibrary.xml.
 */
public final class LayoutLoginCustomTopLoginlibraryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView loginCustomTopImageView;

    private LayoutLoginCustomTopLoginlibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView loginCustomTopImageView) {
        this.rootView = rootView;
        this.loginCustomTopImageView = loginCustomTopImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginCustomTopLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginCustomTopLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so parent only shapes its layout params. When
        // attachToParent is true it is then added by addView, which needs a non-null parent.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.layout_login_custom_top_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginCustomTopLoginlibraryBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout. The image is
        // searched for anywhere below the root.
        return new LayoutLoginCustomTopLoginlibraryBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.privovio.godofwealth2.R.id.loginCustomTopImageView));
    }
}
