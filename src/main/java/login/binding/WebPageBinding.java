/*
 * Binds fragment_web_loginlibrary, which holds a WebView and an included navigation bar. inflate
 * creates the tree and may attach it to a parent. bind requires both children, wraps the bar in a
 * ToolbarBinding, and throws with the missing id's resource name when either is absent.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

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

    /**
     * Only this three-argument inflate exists; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps this layout's root as the result, so bind searches the right tree
        // whether or not addView follows.
        View root = inflater.inflate(R.layout.fragment_web_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // id starts at the WebView and moves to navBarInclude only after the WebView is found, so
        // the throw names whichever lookup failed.
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
            id = R.id.navBarInclude;
            View navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar != null) {
                // The root cast assumes a ConstraintLayout root; the bar is wrapped only once both
                // lookups have succeeded.
                return new WebPageBinding((ConstraintLayout) rootView, webView, ToolbarBinding.bind(navBar));
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
