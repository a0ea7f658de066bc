/*
 * Binds the login library's toolbar include. bind checks that the title view exists before
 * building the binding, and inflate creates the layout and then calls bind.
 */
package login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.godofwealth2.R;

/**
 * Views of the login library's toolbar include: the toolbar and its title.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final Toolbar rootView;

    /**
     * Same Toolbar as rootView, because both fields are set from the one constructor argument.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitleTextView;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView toolbarTitleTextView) {
        this.rootView = rootView;
        this.toolbar = rootView;
        this.toolbarTitleTextView = toolbarTitleTextView;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView afterwards, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.toolbar_include_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Looks up the title among the root's descendants, not the root itself.
        TextView title = ViewBindings.findChildViewById(rootView, R.id.toolbarTitleTextView);
        // A missing title throws NullPointerException naming the resource, so a toolbar layout
        // without toolbarTitleTextView fails at bind time.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.toolbarTitleTextView));
        }
        // The cast needs the include's root to be a Toolbar; any other type throws
        // ClassCastException.
        return new ToolbarBinding((Toolbar) rootView, title);
    }
}
