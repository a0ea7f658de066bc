package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable

/**
 * The visit-register screen's style, carried in a [Parcel] with the visit-bind parameters.
 */
class VisitRegisterStyleSetting : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    class Builder {
        fun build() = VisitRegisterStyleSetting()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitRegisterStyleSetting> {
            override fun createFromParcel(parcel: Parcel) = VisitRegisterStyleSetting()

            override fun newArray(size: Int): Array<VisitRegisterStyleSetting?> = arrayOfNulls(size)
        }
    }
}
