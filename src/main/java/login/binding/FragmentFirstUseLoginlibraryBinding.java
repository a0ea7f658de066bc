/*
 * Holds typed references to the views of the first-use login layout. inflate creates the layout
 * and passes its root to bind. bind looks up each view by id once and wraps the nested sign-in top
 * include in its own binding. Callers then read the fields instead of searching the view tree
 * again.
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
 * View binding of fragment_first_use_loginlibrary.xml.
 */
public final class FragmentFirstUseLoginlibraryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Built by passing the include's root to LayoutSignInTopLoginlibraryBinding.bind, which casts
     * that root to ConstraintLayout.
     */
    @NonNull
    public final LayoutSignInTopLoginlibraryBinding signInTopInclude;

    @NonNull
    public final TextView hasAccountInfoTextView;

    @NonNull
    public final Button goToRegistryButton;

    @NonNull
    public final ImageView pageCloseImageView;

    @NonNull
    public final View touchView;

    private FragmentFirstUseLoginlibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LayoutSignInTopLoginlibraryBinding signInTopInclude,
            @NonNull TextView hasAccountInfoTextView,
            @NonNull Button goToRegistryButton,
            @NonNull ImageView pageCloseImageView,
            @NonNull View touchView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.signInTopInclude = signInTopInclude;
        this.hasAccountInfoTextView = hasAccountInfoTextView;
        this.goToRegistryButton = goToRegistryButton;
        this.pageCloseImageView = pageCloseImageView;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFirstUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached and gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFirstUseLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterwards by hand, so parent must
        // be non-null whenever attachToParent is true or addView throws NullPointerException.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.fragment_first_use_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFirstUseLoginlibraryBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root to be a ConstraintLayout. Each child is found by its id
        // under that root, in the order the constructor takes them.
        return new FragmentFirstUseLoginlibraryBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.privovio.godofwealth2.R.id.contentLayout),
                LayoutSignInTopLoginlibraryBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.signInTopInclude)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.hasAccountInfoTextView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.goToRegistryButton),
                rootView.findViewById(com.privovio.godofwealth2.R.id.pageCloseImageView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.touchView));
    }
}
