package com.privovio.loginlibrary.module.style

import android.os.Parcelable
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
    val accountShowHideButtonTint: Int = 0,
    val rememberPasswordCheckedRes: Int = 0,
    val rememberPasswordUncheckedRes: Int = 0,
    val rememberPasswordInfoTextColor: Int = 0,
    val forgotPasswordTextColor: Int = 0,
    val registryTextColor: Int = 0,
    val operationAreaColor: Int = 0,
    val isShowPageClose: Boolean = false,
    val pageCloseImageRes: Int = 0,
    val dividerColor: Int = 0,
    val isGoogleSignInWithBorder: Boolean = false,
    val editTextBackgroundColor: Int = 0,
    val editTextStrokeWidth: Int = 0,
    val editTextStrokeColor: Int = 0,
    val editTextTextColor: Int = 0,
    val editTextHintColor: Int = 0,
    val buttonStyle: ButtonStyleSetting = ButtonStyleSetting(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    val loginButtonStyle: ButtonStyleSetting = ButtonStyleSetting(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
) : Parcelable {
    class Builder {
        fun build() = LoginStyleSetting()
    }
}
