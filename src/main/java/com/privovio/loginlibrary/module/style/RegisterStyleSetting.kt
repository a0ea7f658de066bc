/*
 * Carries the register pages' style as a parcelable value and turns the app-facing Builder into
 * it. The app fills the Builder's mutable fields and calls build(). A zero backgroundResId returns
 * the all-default RegisterStyleSetting, while a nonzero one returns useDefaultStyle false with a
 * subset of fields copied under the setting's own names. registerButton is the only nested builder
 * read, and the guest, hint and go-to-email button styles keep their defaults in both branches.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import com.privovio.loginlibrary.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.parcelize.Parcelize

/**
 * The register pages' style: resource ids of their colours, backgrounds and icons, the texts and
 * buttons of the other ways to register. The pages apply it only when [useDefaultStyle] is false.
 */
@Parcelize
data class RegisterStyleSetting(
    val useDefaultStyle: Boolean = true,
    val backgroundResId: Int = 0,
    val backgroundColor: Int = android.R.color.white,
    val titleTextColor: Int = android.R.color.black,
    val accountTextColor: Int = android.R.color.black,
    val accountHintTextColor: Int = android.R.color.black,
    val countryCodeTextColor: Int = android.R.color.black,
    val countryCodeDividerResId: Int = 0,
    val inputInfoTextColor: Int = android.R.color.black,
    val errorInfoTextColor: Int = android.R.color.black,
    val errorBorderColor: Int = android.R.color.black,
    val editTextBackgroundColor: Int = android.R.color.white,
    val editTextBorderColor: Int = android.R.color.black,
    val editTextBorderWidth: Int = R.dimen.loginlibrary_editText_borderWidth,
    val goToCellphoneIconResId: Int = 0,
    val guestIconTint: Int = android.R.color.black,
    val isGuestButtonVisible: Boolean = true,
    val otherWayInfoTextColor: Int = android.R.color.black,
    val otherWayDividerResId: Int = 0,
    val privacyTextColor: Int = android.R.color.black,
    val suggestionWord: String = "",
    val suggestionWordTextColor: Int = android.R.color.black,
    val alreadyHasAccountTextColor: Int = android.R.color.black,
    val hasGoogleButtonBorder: Boolean = false,
    val policyCheckBoxTint: Int = android.R.color.black,
    val buttonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val hintButtonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val goToEmailButtonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val guestButtonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val nextStepButtonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build()
) : Parcelable {
    /**
     * The style as the app gives it. A style given no background keeps the layouts' own look; the
     * values that the pages have no place for (text size, plug-in areas, the strength meter) stay
     * here.
     */
    class Builder {
        /**
         * Copied to the setting's backgroundResId field, and only when the builder's
         * backgroundResId is nonzero.
         */
        var backgroundRootResId = 0
        /**
         * Gates build() and, when nonzero, is also passed on as backgroundColor; a value of 0
         * returns the defaults even if every other field is set.
         */
        var backgroundResId = 0
        var registerPluginResId = 0
        /**
         * defaultTextColorRes and defaultHintTextColorRes become accountTextColor and
         * accountHintTextColor.
         */
        var defaultTextColorRes = 0
        var defaultHintTextColorRes = 0
        /**
         * Becomes errorInfoTextColor.
         */
        var errorTextColorRes = 0
        /**
         * Becomes editTextBorderColor; errorBorderColor keeps its default.
         */
        var underlineColorRes = 0
        /**
         * Becomes titleTextColor, whether or not hideTitle is set.
         */
        var labelTextColorRes = 0
        var focusedUnderlineColorRes = 0
        var textSizeRes = 0
        /**
         * registerTextColorRes feeds alreadyHasAccountTextColor, and agreementSettingTextColorRes
         * feeds privacyTextColor.
         */
        var registerTextColorRes = 0
        var agreementSettingTextColorRes = 0
        var agreementLinkColorRes = 0
        var passwordStrengthTextColorRes = 0
        /**
         * The password-rule colour becomes inputInfoTextColor.
         */
        var passwordRuleTextColorRes = 0
        var statusTextColorRes = 0
        var hideTitle = false
        var hidePasswordStrengthMeter = false
        var rootPluginResId = 0
        /**
         * build() builds the held builder twice, once for buttonStyle and once for
         * nextStepButtonStyle, so both come from the same configuration.
         */
        val registerButton = AtomicReference(ButtonStyleSetting.Builder())

        fun build() = if (backgroundResId == 0) RegisterStyleSetting() else RegisterStyleSetting(
            useDefaultStyle = false,
            backgroundResId = backgroundRootResId,
            backgroundColor = backgroundResId,
            titleTextColor = labelTextColorRes,
            accountTextColor = defaultTextColorRes,
            accountHintTextColor = defaultHintTextColorRes,
            inputInfoTextColor = passwordRuleTextColorRes,
            errorInfoTextColor = errorTextColorRes,
            editTextBorderColor = underlineColorRes,
            privacyTextColor = agreementSettingTextColorRes,
            alreadyHasAccountTextColor = registerTextColorRes,
            buttonStyle = registerButton.get().build(),
            nextStepButtonStyle = registerButton.get().build()
        )
    }
}
