package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import com.privovio.loginlibrary.R
import kotlinx.parcelize.Parcelize

/**
 * The visit-register pages' style (number and password pages of the guest bind): resource ids of
 * their colours, backgrounds, text size and next button. The pages apply the colours only when
 * [isDefault] is false; the input and error colours are used either way. It travels in a Parcel
 * with the visit-bind parameters.
 */
@Parcelize
data class VisitRegisterStyleSetting(
    val isDefault: Boolean = true,
    val toolbarTitleTextColor: Int = android.R.color.black,
    val backgroundRes: Int = 0,
    val divideLineBackgroundRes: Int = android.R.color.darker_gray,
    val inputInfoTextColor: Int = android.R.color.black,
    val editTextTextColor: Int = android.R.color.black,
    val editTextHintColor: Int = android.R.color.darker_gray,
    val editTextBackgroundColor: Int = android.R.color.white,
    val errorTextColor: Int = android.R.color.holo_red_dark,
    val errorBorderColor: Int = android.R.color.holo_red_dark,
    val privacyTextColor: Int = android.R.color.black,
    val spinnerSelectedTextColor: Int = android.R.color.black,
    val buttonTextSize: Int = R.dimen.visit_bind_text_size,
    val buttonTextColor: Int = android.R.color.black,
    val tipTextColor: Int = android.R.color.darker_gray,
    val strokeColor: Int = android.R.color.darker_gray,
    val strokeWidth: Int = R.dimen.visit_bind_editText_borderWidth,
    val nextStepButtonColor: ButtonStyleSetting = ButtonStyleSetting.Builder().build()
) : Parcelable {
    class Builder {
        fun build() = VisitRegisterStyleSetting()
    }
}
