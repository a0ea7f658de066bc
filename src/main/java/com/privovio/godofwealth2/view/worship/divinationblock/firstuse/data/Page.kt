/*
 * Gives each of two pages a fixed index (0 for One, 1 for Two) and makes each page a singleton
 * that can be put into a Parcel. Each page writes a single int marker. Its creator reads that
 * marker back and returns the same singleton.
 */
package com.privovio.godofwealth2.view.worship.divinationblock.firstuse.data

import android.os.Parcel
import android.os.Parcelable

sealed class Page(val index: Int) : Parcelable {
    object One : Page(0) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<One> = object : Parcelable.Creator<One> {
            override fun createFromParcel(parcel: Parcel): One {
                // Reads the marker so the parcel stays aligned with what writeToParcel wrote. The
                // value is not checked, and the object itself is returned, so unparceling keeps
                // singleton identity.
                parcel.readInt()
                return One
            }

            override fun newArray(size: Int): Array<One?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Two : Page(1) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Two> = object : Parcelable.Creator<Two> {
            override fun createFromParcel(parcel: Parcel): Two {
                parcel.readInt()
                return Two
            }

            override fun newArray(size: Int): Array<Two?> {
                return arrayOfNulls(size)
            }
        }
    }
}
