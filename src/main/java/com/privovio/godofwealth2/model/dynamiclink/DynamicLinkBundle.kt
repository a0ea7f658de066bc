/*
 * Carries the page a dynamic link should open through a Parcel, writing and reading only
 * targetType. The !! in createFromParcel makes a parcel without that value throw instead of
 * yielding a bundle with no target.
 */
package com.privovio.godofwealth2.model.dynamiclink

import android.os.Parcel
import android.os.Parcelable

import com.privovio.godofwealth2.model.notification.TargetType

/**
 * 以動態連結啟動app所帶的參數還原包
 * @param targetType 該動態連結所要導向的頁面
 */
class DynamicLinkBundle(val targetType: TargetType): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads back exactly this one value, so any field added here must be read
        // there in the same order.
        out.writeParcelable(targetType, flags)
    }

    companion object CREATOR : Parcelable.Creator<DynamicLinkBundle> {
        override fun createFromParcel(parcel: Parcel) = DynamicLinkBundle(
            targetType = parcel.readParcelable(DynamicLinkBundle::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DynamicLinkBundle>(size)
    }
}
