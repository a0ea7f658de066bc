package login.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The binding keeps strong references to the WebView and the toolbar views. Drop it when the view
 * tree is discarded so they can be released.
 */
public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ToolbarBinding navBarInclude;

    public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
            @NonNull ToolbarBinding navBarInclude) {
        this.rootView = rootView;
        this.webView = webView;
        this.navBarInclude = navBarInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
