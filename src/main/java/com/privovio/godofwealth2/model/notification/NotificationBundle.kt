/*
 * Carries the page a tapped push notification opens, plus an optional Payload, through a Parcel.
 * writeToParcel writes targetType, then a 1/0 flag, then the payload's own fields only if present.
 * createFromParcel reads in that same order, so the two methods must change together.
 */
package com.privovio.godofwealth2.model.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * 由推送通知點開後所帶入的參數
 *
 * @param targetType 該推播通知所要導向的頁面
 */
class NotificationBundle(
    val targetType: TargetType,
    val payload: Payload?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(targetType, flags)
        // The flag goes before the payload because the reader cannot otherwise tell whether
        // payload fields follow.
        payload?.let { payload ->
            out.writeInt(1)
            payload.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationBundle> {
        override fun createFromParcel(parcel: Parcel) = NotificationBundle(
            targetType = parcel.readParcelable(NotificationBundle::class.java.classLoader)!!,
            payload = when (parcel.readInt()) {
                // Any nonzero flag is treated as a payload being present.
                0 -> null
                else -> Payload.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<NotificationBundle>(size)
    }
}
