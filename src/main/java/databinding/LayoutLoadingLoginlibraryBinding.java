package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_loading_loginlibrary.xml.
 */
public final class LayoutLoadingLoginlibraryBinding implements ViewBinding {
    @NonNull
    public final ProgressBar rootView;

    private LayoutLoadingLoginlibraryBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.layout_loading_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingLoginlibraryBinding bind(@NonNull View rootView) {
        return new LayoutLoadingLoginlibraryBinding((ProgressBar) rootView);
    }
}
