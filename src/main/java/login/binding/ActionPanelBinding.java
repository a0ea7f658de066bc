/*
 * Holds references to a panel's views around a ConstraintLayout root: a content layout, an action
 * button, a title, an icon, two divider views and an included footer kept as a FooterBinding.
 * There is no inflate or bind here, so whoever constructs it must already have located every view.
 * getRoot returns the root it was given.
 */
package login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final FooterBinding footerInclude;

    @NonNull
    public final View bottomDivider;

    public ActionPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull Button actionButton,
            @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull View dividerView,
            @NonNull FooterBinding footerInclude, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        // The nested FooterBinding has to exist before this constructor is called.
        this.footerInclude = footerInclude;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
