/*
 * Wraps the loading overlay's layout, which exposes no child views, only its root
 * ConstraintLayout. inflate builds the view tree, and bind casts its root. Other bindings, such as
 * the phone-number page's, call bind on the view they find under their include id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_loading_loginlibrary.xml.
 */
public final class LayoutLoadingLoginlibraryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private LayoutLoadingLoginlibraryBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so parent only lends its layout params. When
        // attachToParent is true it is added below, which needs a non-null parent.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.layout_loading_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingLoginlibraryBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the given view is not a ConstraintLayout, for example an
        // include whose root is another type.
        return new LayoutLoadingLoginlibraryBinding((ConstraintLayout) rootView);
    }
}
