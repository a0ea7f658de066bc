/*
 * Inflates one screen layout and requires nine child views to be present before building the
 * binding. The error names the first one absent. Only some of them are kept: three images, a
 * Lottie animation view and a title text, plus the root, stored twice as rootView and
 * rootConstraintLayout. The other four are a guideline, a toolbar, an inner ConstraintLayout and a
 * text view. They are looked up only so that their absence fails at inflate time.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final ImageView lastPoemSignImageView;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    @NonNull
    public final LottieAnimationView seekSignLottieView;

    @NonNull
    public final TextView titleText;

    public MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImageView,
            @NonNull ImageView lastPoemSignImageView, @NonNull ImageView rightIcon,
            @NonNull ConstraintLayout rootConstraintLayout,
            @NonNull LottieAnimationView seekSignLottieView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.lastPoemSignImageView = lastPoemSignImageView;
        this.rightIcon = rightIcon;
        this.rootConstraintLayout = rootConstraintLayout;
        this.seekSignLottieView = seekSignLottieView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Returns a detached tree. The parent only supplies layout parameters, and the caller attaches
     * getRoot itself.
     */
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(2131558541, parent, false);
        // Each required child is looked up in turn; the last id tried names the missing view.
        int id;
        // Any break from this labeled block skips the return and lands on the throw below, so
        // every failed check shares one error path.
        missingId: {
            id = 2131361948;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }

            id = 2131362368;
            // Required but then dropped: the binding keeps no reference to this guideline.
            Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
            if (rightGuide == null) {
                break missingId;
            }

            id = 2131362375;
            ImageView lastPoemSignImageView = ViewBindings.findChildViewById(rootView, id);
            if (lastPoemSignImageView == null) {
                break missingId;
            }

            id = 2131362475;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The root itself serves as rootConstraintLayout. If the layout root is changed to another
            // type, this cast throws ClassCastException rather than the missing-view error.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = 2131362899;
            LottieAnimationView seekSignLottieView = ViewBindings.findChildViewById(rootView, id);
            if (seekSignLottieView == null) {
                break missingId;
            }

            id = 2131363105;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363112;
            // topBar, includedLayout and includedLabelTop are likewise required but not stored in
            // any field.
            Toolbar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = 2131363114;
            ConstraintLayout includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }

            id = 2131363117;
            TextView includedLabelTop = ViewBindings.findChildViewById(rootView, id);
            if (includedLabelTop == null) {
                break missingId;
            }

            // rootView and rootView_ are the same object, so both root fields of the binding point
            // at one view.
            return new MainScreenBinding((ConstraintLayout) rootView, backImageView, lastPoemSignImageView,
                    rightIcon, rootView_, seekSignLottieView, titleText);
        }
        // Reached only through a break, when id holds the id that failed. getResourceName turns it
        // into a readable resource name for the message. The String may share its name with the
        // label because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
