package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable

/**
 * The verify-code screen's style, carried in a [Parcel] with the visit-bind parameters.
 */
class VerifyCodeStyleSetting : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    class Builder {
        fun build() = VerifyCodeStyleSetting()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyCodeStyleSetting> {
            override fun createFromParcel(parcel: Parcel) = VerifyCodeStyleSetting()

            override fun newArray(size: Int): Array<VerifyCodeStyleSetting?> = arrayOfNulls(size)
        }
    }
}
