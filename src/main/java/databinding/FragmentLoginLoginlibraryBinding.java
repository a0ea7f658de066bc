/*
 * Gives typed access to the login page's views. inflate() inflates fragment_login_loginlibrary
 * from com.privovio.godofwealth2.R and passes the root to bind(). bind() finds each view by id,
 * wraps the custom-top and loading includes in their own bindings, and hands everything to the
 * private constructor, which only stores it. Callers either inflate a new tree or bind a root that
 * is already inflated; both paths end in bind().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.privovio.captcha.CaptchaView;

/**
 * View binding of fragment_login_loginlibrary.xml.
 */
public final class FragmentLoginLoginlibraryBinding implements ViewBinding {
    /**
     * The inflated root, cast in bind() and returned by getRoot().
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A nested binding built by binding the include's root view, so the include's own views are
     * reached through it.
     */
    @NonNull
    public final LayoutLoginCustomTopLoginlibraryBinding customTopLayoutInclude;

    @NonNull
    public final ImageView pageCloseImageView;

    /**
     * Bound as a plain View, while the close image beside it is an ImageView.
     */
    @NonNull
    public final View pageCloseTouchView;

    @NonNull
    public final EditText accountEditText;

    @NonNull
    public final ImageButton accountShowHideButton;

    @NonNull
    public final EditText passwordEditText;

    /**
     * A ConstraintLayout Group: changing its visibility changes that of every view it references,
     * so the captcha views can be shown or hidden together.
     */
    @NonNull
    public final Group captchaGroup;

    @NonNull
    public final CaptchaView captchaView;

    @NonNull
    public final ImageButton captchaReloadImageButton;

    @NonNull
    public final EditText captchaInputEditText;

    @NonNull
    public final SwitchCompat rememberPasswordSwitch;

    @NonNull
    public final TextView rememberPasswordInfoTextView;

    @NonNull
    public final View loginOperationAreaView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView forgotPasswordTextView;

    @NonNull
    public final TextView registryTextView;

    @NonNull
    public final View loginMethodDividerLeftView;

    @NonNull
    public final TextView loginMethodDividerTextView;

    /**
     * The left divider is a plain View, but the right one is bound as a TextView.
     */
    @NonNull
    public final TextView loginMethodDividerRightTextView;

    /**
     * Looked up by the snake-case id google_sign_in_constraintLayout, unlike the camel-case ids of
     * most other fields.
     */
    @NonNull
    public final ConstraintLayout googleSignInConstraintLayout;

    @NonNull
    public final ConstraintLayout fbSignInConstraintLayout;

    /**
     * The loading include, wrapped in its own binding like customTopLayoutInclude.
     */
    @NonNull
    public final LayoutLoadingLoginlibraryBinding loadingInclude;

    /**
     * Private, so bind() is the only way in; its argument order must match the lookups in bind()
     * position by position, because several neighbouring parameters share a type and a swap would
     * still compile.
     */
    private FragmentLoginLoginlibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LayoutLoginCustomTopLoginlibraryBinding customTopLayoutInclude,
            @NonNull ImageView pageCloseImageView,
            @NonNull View pageCloseTouchView,
            @NonNull EditText accountEditText,
            @NonNull ImageButton accountShowHideButton,
            @NonNull EditText passwordEditText,
            @NonNull Group captchaGroup,
            @NonNull CaptchaView captchaView,
            @NonNull ImageButton captchaReloadImageButton,
            @NonNull EditText captchaInputEditText,
            @NonNull SwitchCompat rememberPasswordSwitch,
            @NonNull TextView rememberPasswordInfoTextView,
            @NonNull View loginOperationAreaView,
            @NonNull Button loginButton,
            @NonNull TextView forgotPasswordTextView,
            @NonNull TextView registryTextView,
            @NonNull View loginMethodDividerLeftView,
            @NonNull TextView loginMethodDividerTextView,
            @NonNull TextView loginMethodDividerRightTextView,
            @NonNull ConstraintLayout googleSignInConstraintLayout,
            @NonNull ConstraintLayout fbSignInConstraintLayout,
            @NonNull LayoutLoadingLoginlibraryBinding loadingInclude) {
        // Plain stores in parameter order; no view is read or changed here.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.customTopLayoutInclude = customTopLayoutInclude;
        this.pageCloseImageView = pageCloseImageView;
        this.pageCloseTouchView = pageCloseTouchView;
        this.accountEditText = accountEditText;
        this.accountShowHideButton = accountShowHideButton;
        this.passwordEditText = passwordEditText;
        this.captchaGroup = captchaGroup;
        this.captchaView = captchaView;
        this.captchaReloadImageButton = captchaReloadImageButton;
        this.captchaInputEditText = captchaInputEditText;
        this.rememberPasswordSwitch = rememberPasswordSwitch;
        this.rememberPasswordInfoTextView = rememberPasswordInfoTextView;
        this.loginOperationAreaView = loginOperationAreaView;
        this.loginButton = loginButton;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.registryTextView = registryTextView;
        this.loginMethodDividerLeftView = loginMethodDividerLeftView;
        this.loginMethodDividerTextView = loginMethodDividerTextView;
        this.loginMethodDividerRightTextView = loginMethodDividerRightTextView;
        this.googleSignInConstraintLayout = googleSignInConstraintLayout;
        this.fbSignInConstraintLayout = fbSignInConstraintLayout;
        this.loadingInclude = loadingInclude;
    }

    /**
     * Implements ViewBinding.getRoot() with the root stored at bind time.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root's layout_ attributes have no parent to resolve
     * against and are dropped.
     */
    @NonNull
    public static FragmentLoginLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called directly.
     */
    @NonNull
    public static FragmentLoginLoginlibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes the parent but attachToRoot false, so the root's layout_ attributes become
        // LayoutParams for that parent without the root being added yet.
        View root = inflater.inflate(com.privovio.godofwealth2.R.layout.fragment_login_loginlibrary, parent, false);
        // Adding happens here, after inflation, so bind() always receives the layout's own root
        // rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, or the cast throws ClassCastException; views are then
     * looked up under it.
     */
    @NonNull
    public static FragmentLoginLoginlibraryBinding bind(@NonNull View rootView) {
        // Each findViewById result goes to the constructor unchecked, so the root must contain
        // every id for the @NonNull fields to hold.
        return new FragmentLoginLoginlibraryBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.privovio.godofwealth2.R.id.contentLayout),
                LayoutLoginCustomTopLoginlibraryBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.customTopLayoutInclude)),
                rootView.findViewById(com.privovio.godofwealth2.R.id.pageCloseImageView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.pageCloseTouchView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.accountEditText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.accountShowHideButton),
                rootView.findViewById(com.privovio.godofwealth2.R.id.passwordEditText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.captchaGroup),
                rootView.findViewById(com.privovio.godofwealth2.R.id.captchaView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.captchaReloadImageButton),
                rootView.findViewById(com.privovio.godofwealth2.R.id.captchaInputEditText),
                rootView.findViewById(com.privovio.godofwealth2.R.id.rememberPasswordSwitch),
                rootView.findViewById(com.privovio.godofwealth2.R.id.rememberPasswordInfoTextView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.loginOperationAreaView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.loginButton),
                rootView.findViewById(com.privovio.godofwealth2.R.id.forgotPasswordTextView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.registryTextView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.loginMethodDividerLeftView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.loginMethodDividerTextView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.loginMethodDividerRightTextView),
                rootView.findViewById(com.privovio.godofwealth2.R.id.google_sign_in_constraintLayout),
                rootView.findViewById(com.privovio.godofwealth2.R.id.fb_sign_in_constraintLayout),
                LayoutLoadingLoginlibraryBinding.bind(rootView.findViewById(com.privovio.godofwealth2.R.id.loadingInclude)));
    }
}
