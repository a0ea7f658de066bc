package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * topDivider and bottomDivider are both plain View parameters, so swapping them compiles
     * without error. Keep the argument order matching the field names.
     */
    public SimpleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
