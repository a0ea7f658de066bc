/*
 * Holds four fixed style settings for the login library's login, register, forgot-password and
 * verify-code screens, each made by setting resource ids on a library Builder inside apply and
 * then calling build(). Buttons are styled by nested ButtonStyleSetting builders passed to set()
 * within the screen's block. As members of a Kotlin object, all four are built together the first
 * time BaseLoginStyles is accessed, and they are then shared by every caller.
 */
package com.privovio.godofwealth2.view.setting.baselogin

import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting

object BaseLoginStyles {

    /**
     * Login screen style: one value serves as the colour for default text, forget-password text,
     * register text, password text and every login-button text state.
     */
    val loginStyle: LoginStyleSetting = LoginStyleSetting.Builder().apply {
        backgroundResId = 2131231097
        backgroundRootResId = android.R.color.transparent
        // 外掛
        loginPluginResId = android.R.color.transparent
        defaultTextColorRes = 2131100598
        defaultHintTextColorRes = 2131099693
        errorTextColorRes = 2131100516
        underlineColorRes = 2131099714
        // Every text size set in this object, on all four screens, uses this same value.
        textSizeRes = 2131165350
        // Email and account fields get the same clear icon and the same leading icon.
        emailClearIconResId = 2131231104
        accountClearIconResId = 2131231104
        emailIconResId = 2131231103
        accountIconResId = 2131231103
        // 忘記密碼
        forgetPasswordTextColorRes = 2131100598
        // 註冊
        registerTextColorRes = 2131100598
        passwordTextColorRes = 2131100598
        eyeIconClosedResId = 2131231105
        eyeIconOpenedResId = 2131231106
        rootPluginResId = android.R.color.transparent
        registerTitleResId = 2131231008
        hideRegisterTitle = true
        hideForgetPassword = false
        // 登入button
        loginButton.set(ButtonStyleSetting.Builder().apply {
            // Normal, error, loading and pressed backgrounds share one value, so only the disabled
            // state changes the background; that disabled value is also the loading spinner tint.
            backgroundResId = 2131100606
            errorResId = 2131100606
            disableResId = 2131100516
            loadingIndeterminateTintRes = 2131100516
            loadingResId = 2131100606
            pressedResId = 2131100606
            // Text colour is the same in the normal, error and disabled states, so the button's
            // state shows only in its background.
            textColorRes = 2131100598
            errorTextColorRes = 2131100598
            disableTextColorRes = 2131100598
        })
        hideForgetPassword = false
    }.build()

    /**
     * Register screen style: default text, hints, labels and the focused underline share one
     * value, and error text has its own.
     */
    val registerStyle: RegisterStyleSetting = RegisterStyleSetting.Builder().apply {
        this.backgroundRootResId = 2131100598
        this.backgroundResId = 2131099819
        // 外掛
        this.registerPluginResId = 2131100603
        this.defaultTextColorRes = 2131099721
        this.defaultHintTextColorRes = 2131099721
        this.errorTextColorRes = 2131099693
        this.underlineColorRes = 2131099681
        this.labelTextColorRes = 2131099721
        this.focusedUnderlineColorRes = 2131099721
        this.textSizeRes = 2131165350
        // 註冊
        this.registerTextColorRes = 2131100598
        // 條款
        this.agreementSettingTextColorRes = 2131100532
        this.agreementLinkColorRes = 2131099681
        // Strength, rule and status text reuse this screen's error text value.
        this.passwordStrengthTextColorRes = 2131099693
        this.passwordRuleTextColorRes = 2131099693
        this.statusTextColorRes = 2131099693
        // 標題
        this.hideTitle = false
        // The register button's enabled, error, loading and pressed backgrounds reuse the register
        // plugin value; when disabled it has a transparent background and its own text colour.
        this.registerButton.set(ButtonStyleSetting.Builder().apply {
            backgroundResId = 2131100603
            errorResId = 2131100603
            disableTextColorRes = 2131099721
            disableResId = android.R.color.transparent
            loadingIndeterminateTintRes = 2131099721
            loadingResId = 2131100603
            pressedResId = 2131100603
            textColorRes = 2131100598
            errorTextColorRes = 2131100598
        })
        // 密碼強度指示圖
        this.hidePasswordStrengthMeter = false
        this.rootPluginResId = android.R.color.transparent
        this.hideTitle = false
    }.build()

    /**
     * Forgot-password screen style: the send-code button is styled by flat fields on this builder,
     * and the reset button by a nested button builder.
     */
    val forgotPasswordStyle: ForgotPasswordStyleSetting = ForgotPasswordStyleSetting.Builder().apply {
        this.backgroundResId = 2131099819
        this.verifyCodeSentFailureMessageTextColorRes = 2131100598
        this.clearButtonColorRes = 2131099693
        this.sendVerifyCodeButtonTextColorRes = 2131100603
        this.sendVerifyCodeButtonErrorTextColorRes = 2131100598
        // The send-code button is transparent when enabled and filled when disabled, the reverse
        // of the nested button below, whose disabled background is transparent.
        this.sendVerifyCodeButtonBgColorRes = android.R.color.transparent
        this.sendVerifyCodeButtonDisableTextColorRes = 2131099721
        this.sendVerifyCodeButtonDisableBgColorRes = 2131100603
        this.sendVerifyCodeButtonTextSizeRes = 2131165350
        this.emailEditTextDefaultTextColorRes = 2131099721
        this.defaultHintTextColorRes = 2131099693
        this.emailEditTextUnderlineColorRes = 2131099721
        this.emailEditTextTextSizeRes = 2131165350
        this.emailEditTextErrorTextColorRes = 2131100598
        this.statusTextDefaultTextColorRes = 2131099721
        this.statusTextSuccessTextColorRes = 2131099721
        this.disableGoogleAuthenticatorLogin = false
        this.forgetPasswordButton.set(ButtonStyleSetting.Builder().apply {
            backgroundResId = 2131100603
            errorResId = 2131100603
            disableResId = android.R.color.transparent
            textColorRes = 2131100598
            errorTextColorRes = 2131100598
            disableTextColorRes = 2131099721
            loadingResId = 2131100603
            pressedResId = 2131100603
            loadingIndeterminateTintRes = 2131099721
            // Only this nested button sets a text size; the other button builders in this object
            // leave it unset.
            textSizeRes = 2131165350
        })
        this.disableGoogleAuthenticatorLogin = false
    }.build()

    val verifyCodeStyle: VerifyCodeStyleSetting = VerifyCodeStyleSetting.Builder().apply {
        this.titleTextColorRes = 2131100598
        this.backgroundResId = 2131099819
        this.verifyCodeEditTextDefaultTextColorRes = 2131099693
        // Cursor, focused background, default text and hint share one value; the error and default
        // backgrounds each use their own.
        this.verifyCodeEditTextCursorResId = 2131099693
        this.verifyCodeEditTextErrorBackgroundResId = 2131099685
        this.verifyCodeEditTextFocusedBackgroundResId = 2131099693
        this.resendTextColorRes = 2131100598
        this.resendTextSuccessColorRes = 2131099681
        this.resendTextFailureColorRes = 2131099721
        this.statusTextErrorColorRes = 2131099721
        this.statusTextSizeRes = 2131165350
        this.statusTextNormalColorRes = 2131099721
        this.progressBarTintColorRes = 2131099721
        this.verifyCodeEditTextDefaultBackgroundResId = 2131230996
        this.hintTextColorRes = 2131099693
        this.hideTitle = false
        this.verifyCodeButton.set(ButtonStyleSetting.Builder().apply {
            backgroundResId = 2131100603
            errorResId = 2131100603
            disableResId = android.R.color.transparent
            loadingIndeterminateTintRes = 2131099721
            loadingResId = 2131100603
            pressedResId = 2131100603
            textColorRes = 2131100598
            errorTextColorRes = 2131100598
            disableTextColorRes = 2131099721
        })
        this.hideTitle = false
        // Unlike the submit button, the resend button has a filled disabled background, and its
        // disabled text keeps the enabled text colour.
        this.resendVerifyCodeButton.set(ButtonStyleSetting.Builder().apply {
            backgroundResId = 2131100603
            errorResId = 2131100603
            disableResId = 2131099721
            loadingIndeterminateTintRes = 2131099721
            loadingResId = 2131100603
            pressedResId = 2131100603
            textColorRes = 2131100598
            errorTextColorRes = 2131100598
            disableTextColorRes = 2131100598
        })
        this.hideTitle = false
    }.build()
}
