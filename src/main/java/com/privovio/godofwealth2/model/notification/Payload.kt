/*
 * Carries six nullable values (an id, title, message, target type, parameter and analytics id) and
 * flattens them to and from an Android Parcel. writeToParcel and Creator.createFromParcel must
 * stay in step, because fields are read back purely by position. Nullable Longs travel as an int
 * flag followed by the value only when present. The companion adds the CREATOR that Parcelable
 * needs, plus string constants.
 */
package com.privovio.godofwealth2.model.notification

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @property sn Long 通知id
 * @property title String 通知標題
 * @property message String 通知內容
 */
data class Payload(
    val sn: Long?,
    val title: String?,
    val message: String?,
    val targetType: String?,
    val parameter: String?,
    val analyticsId: Long?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // A null Long cannot be written directly, so a flag goes first. For example, sn = 42
        // writes int 1 then long 42, while null writes only int 0, and the reader must not read a
        // long then.
        if (sn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sn)
        }
        // Null strings round-trip, since readString gives back null for them.
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(targetType)
        parcel.writeString(parameter)
        if (analyticsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(analyticsId)
        }
    }

    class Creator : Parcelable.Creator<Payload> {
        override fun createFromParcel(parcel: Parcel): Payload {
            // Kotlin evaluates arguments left to right, so this constructor order must match the
            // write order exactly.
            return Payload(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<Payload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val MESSAGE = "msg"
        const val TITLE = "title"
        const val TYPE = "targetType"
        const val PARAMETER = "parameter"
        const val ANALYTICS_ID = "analyticsId"
        const val SN = "sn"

        const val TYPE_0: String = "0"
        const val TYPE_1: String = "1"
        const val TYPE_2: String = "2"
        const val TYPE_3: String = "3"
        const val TYPE_4: String = "4"
        const val TYPE_5: String = "5"
        const val TYPE_6: String = "6"
        const val TYPE_7: String = "7"
        const val TYPE_8: String = "8"
        const val TYPE_9: String = "9"
        const val TYPE_10: String = "10"
        const val TYPE_11: String = "11"
        const val TYPE_12: String = "12"
        const val TYPE_13: String = "13"
        const val TYPE_14: String = "14"
        const val TYPE_15: String = "15"
        const val COMPANY_TARGET_TYPE_0: String = "0"

        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = Creator()
        const val NEW_TYPE = "type"
    }
}
