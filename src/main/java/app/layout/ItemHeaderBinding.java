/*
 * Binds fragment_almanac_result, whose tree holds two included sub-layouts. bind finds the icon
 * and title directly. It hands the views under headerInclude and footerInclude to
 * TwoLabelBinding.bind and RecyclerPanelBinding.bind, so the nested bindings are built inside this
 * one. getRoot returns the ConstraintLayout root.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.godofwealth2.R;
import android.view.LayoutInflater;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TwoLabelBinding headerInclude;

    @NonNull
    public final RecyclerPanelBinding footerInclude;

    @NonNull
    public final TextView titleText;

    public ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TwoLabelBinding headerInclude, @NonNull RecyclerPanelBinding footerInclude,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent overload, so the tree is always inflated detached and the caller
        // attaches getRoot.
        return bind(inflater.inflate(R.layout.fragment_almanac_result, null, false));
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        // Both nested bindings are created before the outer constructor runs, so their lookups
        // happen during this call on views found under the include ids.
        return new ItemHeaderBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.iconImage),
                TwoLabelBinding.bind(ViewBindings.findChildViewById(rootView, R.id.headerInclude)),
                RecyclerPanelBinding.bind(ViewBindings.findChildViewById(rootView, R.id.footerInclude)),
                ViewBindings.findChildViewById(rootView, R.id.titleText));
    }
}
