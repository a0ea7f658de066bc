/*
 * Stores an action button, a message text, an image, a content layout and a nested ToolbarBinding
 * for an included bar. All of them are supplied by the caller, since no inflate or bind method
 * exists here. getRoot hands back the ConstraintLayout root.
 */
package login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ToolbarBinding navBarInclude;

    @NonNull
    public final ImageView imageView;

    /**
     * The nested ToolbarBinding must be built by the caller before this constructor runs, and its
     * views must belong to the same tree.
     */
    public ButtonInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull TextView messageText, @NonNull ConstraintLayout contentLayout,
            @NonNull ToolbarBinding navBarInclude, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.navBarInclude = navBarInclude;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
