package login.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * An include of the login library's layouts, held by the binding of the layout that includes it.
 */
public final class HeaderBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public HeaderBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
