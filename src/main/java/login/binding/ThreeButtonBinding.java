/*
 * Holds three buttons, a label, an input field, three hint texts, a footer ConstraintLayout and an
 * included navigation bar already bound as a ToolbarBinding. All of them are handed in by the
 * caller, because the class has no inflate or bind. getRoot gives back the ConstraintLayout root.
 */
package login.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final Button buttonThree;

    @NonNull
    public final ToolbarBinding navBarInclude;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView hintOne;

    @NonNull
    public final TextView hintTwo;

    @NonNull
    public final TextView hintThree;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Three Buttons and four TextViews share types, so the argument order alone decides which view
     * lands in buttonOne, hintTwo and the rest.
     */
    public ThreeButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOne,
            @NonNull Button buttonTwo, @NonNull Button buttonThree,
            @NonNull ToolbarBinding navBarInclude, @NonNull TextView labelText,
            @NonNull EditText inputEdit, @NonNull TextView hintOne, @NonNull TextView hintTwo,
            @NonNull TextView hintThree, @NonNull ConstraintLayout footerLayout) {
        this.rootView = rootView;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.navBarInclude = navBarInclude;
        this.labelText = labelText;
        this.inputEdit = inputEdit;
        this.hintOne = hintOne;
        this.hintTwo = hintTwo;
        this.hintThree = hintThree;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


}
