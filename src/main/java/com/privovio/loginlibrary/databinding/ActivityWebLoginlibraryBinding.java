/*
 * View binding of a layout whose root is itself the FragmentContainerView: bind casts the root,
 * and the binding exposes that one view both through getRoot and as
 * containerFragmentContainerView.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.privovio.loginlibrary.R;

/**
 * View binding of activity_web_loginlibrary.xml: the container of the web page fragment.
 */
public final class ActivityWebLoginlibraryBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView containerFragmentContainerView;

    private ActivityWebLoginlibraryBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
        // Same object as rootView, so no child lookup is needed.
        this.containerFragmentContainerView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so inflate returns the container itself rather than the parent.
        // addView below does the attaching, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_web_loginlibrary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebLoginlibraryBinding bind(@NonNull View rootView) {
        // Any root type other than FragmentContainerView throws ClassCastException.
        return new ActivityWebLoginlibraryBinding((FragmentContainerView) rootView);
    }
}
