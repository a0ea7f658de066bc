/*
 * Binds fragment_forgorpassword_loginlibrary. It is a form with a region spinner, two text inputs,
 * a tab layout, title, hint and status texts, a Group, an inner ConstraintLayout and a submit
 * button, plus an included navigation bar. inflate builds the tree and passes the root to bind.
 * bind looks up ten views by id on the root and wraps the view under navBarInclude with
 * ToolbarBinding.bind. The constructor then stores all of them as final fields.
 */
package login.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class AccountFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatSpinner regionSpinner;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * this one shows or hides those views together.
     */
    @NonNull
    public final Group groupView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatEditText inputOne;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatEditText inputTwo;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ToolbarBinding navBarInclude;

    public AccountFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatSpinner regionSpinner, @NonNull Group groupView,
            @NonNull TextView titleText, @NonNull AppCompatEditText inputOne,
            @NonNull TextView hintText, @NonNull AppCompatEditText inputTwo,
            @NonNull ConstraintLayout formLayout, @NonNull TabLayout tabLayout,
            @NonNull TextView statusText, @NonNull Button submitButton,
            @NonNull ToolbarBinding navBarInclude) {
        this.rootView = rootView;
        this.regionSpinner = regionSpinner;
        this.groupView = groupView;
        this.titleText = titleText;
        this.inputOne = inputOne;
        this.hintText = hintText;
        this.inputTwo = inputTwo;
        this.formLayout = formLayout;
        this.tabLayout = tabLayout;
        this.statusText = statusText;
        this.submitButton = submitButton;
        this.navBarInclude = navBarInclude;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent; the caller attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the layout's own root as the result. With true, inflate would return
        // the parent, and bind would be searching and casting the wrong view.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.fragment_forgorpassword_loginlibrary, parent, false);
        // attachToParent true requires a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountFormBinding bind(@NonNull View rootView) {
        // Lookups use View.findViewById, which also matches the root itself, not only its
        // children. Each result is cast to the matching constructor parameter type through generic
        // inference. A view of another class under one of these ids therefore throws
        // ClassCastException.
        return new AccountFormBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.privovio.godofwealth2.R.id.regionSpinner),
                rootView.findViewById(com.privovio.godofwealth2.R.id.groupView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.titleText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.inputOne),
                rootView.findViewById(com.privovio.godofwealth2.R.id.hintText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.inputTwo),
                rootView.findViewById(com.privovio.godofwealth2.R.id.formLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.tabLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.statusText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.submitButton),
                ToolbarBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.navBarInclude)));
    }
}
