package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import com.privovio.loginlibrary.R
import kotlinx.parcelize.Parcelize

/**
 * The visit-register (guest bind) pages' style: resource ids of their colours, backgrounds and
 * buttons. The pages apply it only when [useCustomStyle] is true; otherwise they keep the layouts'
 * own look. It travels in a Parcel with the visit-bind parameters.
 */
@Parcelize
data class VisitRegisterStyleSetting(
    val useCustomStyle: Boolean = false,
    val backgroundRes: Int = 0,
    val toolbarTitleTextColor: Int = android.R.color.black,
    val divideLineBackgroundRes: Int = 0,
    val inputInfoTextColor: Int = android.R.color.black,
    val editTextTextColor: Int = android.R.color.black,
    val editTextHintColor: Int = android.R.color.black,
    val editTextBackgroundColor: Int = android.R.color.white,
    val editTextBorderColor: Int = android.R.color.black,
    val errorBorderColor: Int = android.R.color.black,
    val errorTextColor: Int = android.R.color.black,
    val privacyTextColor: Int = android.R.color.black,
    val tipTextColor: Int = android.R.color.black,
    val spinnerSelectedTextColor: Int = android.R.color.black,
    val buttonTextColor: Int = android.R.color.black,
    val buttonTextSize: Int = R.dimen.login_style_text_size,
    val buttonStyle: ButtonStyleSetting = ButtonStyleSetting.Builder().build(),
    val strokeColor: Int = android.R.color.black,
    val strokeWidth: Int = R.dimen.visit_bind_editText_borderWidth
) : Parcelable {
    class Builder {
        fun build() = VisitRegisterStyleSetting()
    }
}
