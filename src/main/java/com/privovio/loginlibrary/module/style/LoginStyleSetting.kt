/*
 * Carries the login pages' style as a parcelable value and turns the app-facing Builder into it.
 * The app sets the Builder's mutable fields one by one and then calls build(). A zero
 * backgroundResId returns the all-default LoginStyleSetting. Any other value returns one with
 * isDefaultStyle false and a subset of the builder fields copied across under the setting's own
 * names. isHidden keeps its default true in both branches, and loginButton is the only nested
 * builder that build() reads.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import com.privovio.loginlibrary.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.parcelize.Parcelize

/**
 * The login and first-use pages' style: resource ids of their colours, backgrounds and icons. The
 * pages apply it only when it is not the default style ([isDefaultStyle], [isHidden]); the
 * default keeps the layouts' own look.
 */
@Parcelize
data class LoginStyleSetting(
    val isDefaultStyle: Boolean = true,
    val isHidden: Boolean = true,
    val loginBackgroundRes: Int = 0,
    val backgroundRes: Int = 0,
    val customTopBackgroundRes: Int = 0,
    val customTopImageRes: Int = 0,
    val logoRes: Int = 0,
    val titleColorRes: Int = 0,
    val showIcon: Boolean = false,
    val iconRes: Int = 0,
    val accountIconRes: Int = 0,
    val accountInputIconRes: Int = 0,
    val passwordIconRes: Int = 0,
    val passwordInputIconRes: Int = 0,
    val accountShowHideButtonTint: Int = android.R.color.black,
    val rememberPasswordCheckedRes: Int = 0,
    val rememberPasswordUncheckedRes: Int = 0,
    val rememberPasswordInfoTextColor: Int = android.R.color.black,
    val forgotPasswordTextColor: Int = android.R.color.black,
    val registryTextColor: Int = android.R.color.black,
    val operationAreaColor: Int = android.R.color.black,
    val isShowPageClose: Boolean = false,
    val pageCloseImageRes: Int = 0,
    val dividerColor: Int = android.R.color.black,
    val isGoogleSignInWithBorder: Boolean = false,
    val editTextBackgroundColor: Int = android.R.color.white,
    val editTextStrokeWidth: Int = R.dimen.loginlibrary_editText_borderWidth,
    val editTextStrokeColor: Int = android.R.color.black,
    val editTextTextColor: Int = android.R.color.black,
    val editTextHintColor: Int = android.R.color.black,
    val buttonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val loginButtonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build()
) : Parcelable {
    /**
     * The style as the app gives it. A style given no background keeps the layouts' own look; the
     * values that the pages have no place for (error and text size, plug-in areas) stay here.
     */
    class Builder {
        /**
         * Gates build(): while it is 0, every other builder field is ignored; a nonzero id such as
         * 5 becomes loginBackgroundRes = 5.
         */
        var backgroundResId = 0
        /**
         * Copied to backgroundRes only in the nonzero branch, so with backgroundResId 0 a value
         * set here still ends as backgroundRes 0.
         */
        var backgroundRootResId = 0
        var loginPluginResId = 0
        var defaultTextColorRes = 0
        var defaultHintTextColorRes = 0
        var errorTextColorRes = 0
        var underlineColorRes = 0
        var textSizeRes = 0
        /**
         * build() maps the four icon ids this way: accountClearIconResId to accountIconRes,
         * emailClearIconResId to accountInputIconRes, accountIconResId to passwordIconRes and
         * emailIconResId to passwordInputIconRes.
         */
        var emailClearIconResId = 0
        var accountClearIconResId = 0
        var emailIconResId = 0
        var accountIconResId = 0
        var forgetPasswordTextColorRes = 0
        var registerTextColorRes = 0
        var passwordTextColorRes = 0
        /**
         * The eye icons feed the remember-password images: the opened icon becomes the checked
         * image and the closed icon the unchecked one.
         */
        var eyeIconClosedResId = 0
        var eyeIconOpenedResId = 0
        var rootPluginResId = 0
        /**
         * Becomes pageCloseImageRes, and hideRegisterTitle is inverted into isShowPageClose, so
         * its default false shows the close image.
         */
        var registerTitleResId = 0
        var hideRegisterTitle = false
        var hideForgetPassword = false
        /**
         * build() reads whichever builder the reference holds at that moment and builds it into
         * loginButtonStyle; buttonStyle keeps its default in both branches.
         */
        val loginButton = AtomicReference(ButtonStyleSetting.Builder())

        fun build() = if (backgroundResId == 0) LoginStyleSetting() else LoginStyleSetting(
            isDefaultStyle = false,
            loginBackgroundRes = backgroundResId,
            backgroundRes = backgroundRootResId,
            accountIconRes = accountClearIconResId,
            accountInputIconRes = emailClearIconResId,
            passwordIconRes = accountIconResId,
            passwordInputIconRes = emailIconResId,
            rememberPasswordCheckedRes = eyeIconOpenedResId,
            rememberPasswordUncheckedRes = eyeIconClosedResId,
            rememberPasswordInfoTextColor = passwordTextColorRes,
            forgotPasswordTextColor = forgetPasswordTextColorRes,
            registryTextColor = registerTextColorRes,
            isShowPageClose = !hideRegisterTitle,
            pageCloseImageRes = registerTitleResId,
            editTextStrokeColor = underlineColorRes,
            editTextTextColor = defaultTextColorRes,
            editTextHintColor = defaultHintTextColorRes,
            loginButtonStyle = loginButton.get().build()
        )
    }
}
