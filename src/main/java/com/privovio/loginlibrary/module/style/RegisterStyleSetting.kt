package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The register pages' style: resource ids of their colours, backgrounds and icons, the texts and
 * buttons of the other ways to register. The pages apply it only when [useDefaultStyle] is false.
 */
@Parcelize
data class RegisterStyleSetting(
    val useDefaultStyle: Boolean = true,
    val backgroundResId: Int = 0,
    val backgroundColor: Int = 0,
    val titleTextColor: Int = 0,
    val accountTextColor: Int = 0,
    val accountHintTextColor: Int = 0,
    val countryCodeTextColor: Int = 0,
    val countryCodeDividerResId: Int = 0,
    val inputInfoTextColor: Int = 0,
    val errorInfoTextColor: Int = 0,
    val errorBorderColor: Int = 0,
    val editTextBackgroundColor: Int = 0,
    val editTextBorderColor: Int = 0,
    val editTextBorderWidth: Int = 0,
    val goToCellphoneIconResId: Int = 0,
    val guestIconTint: Int = 0,
    val isGuestButtonVisible: Boolean = true,
    val otherWayInfoTextColor: Int = 0,
    val otherWayDividerResId: Int = 0,
    val privacyTextColor: Int = 0,
    val suggestionWord: String = "",
    val suggestionWordTextColor: Int = 0,
    val alreadyHasAccountTextColor: Int = 0,
    val hasGoogleButtonBorder: Boolean = false,
    val policyCheckBoxTint: Int = 0,
    val buttonStyle: ButtonStyleSetting = ButtonStyleSetting(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    val hintButtonStyle: ButtonStyleSetting = ButtonStyleSetting(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    val goToEmailButtonStyle: ButtonStyleSetting = ButtonStyleSetting(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    val guestButtonStyle: ButtonStyleSetting = ButtonStyleSetting(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    val nextStepButtonStyle: ButtonStyleSetting = ButtonStyleSetting(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
) : Parcelable {
    class Builder {
        fun build() = RegisterStyleSetting()
    }
}
