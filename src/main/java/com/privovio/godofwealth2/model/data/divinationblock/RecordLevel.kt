/*
 * Defines three singleton levels, parcelled the same way as BlockType. Each object writes one
 * placeholder int, and its CREATOR reads that int back and returns the existing instance. Identity
 * checks and when branches on a level therefore still match after unparcelling.
 */
package com.privovio.godofwealth2.model.data.divinationblock

import android.os.Parcel
import android.os.Parcelable

sealed class RecordLevel : Parcelable {

    object One : RecordLevel() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Every level writes the same value 1. The level is told apart by the class that
            // writeParcelable stores, not by this int.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<One> = object : Parcelable.Creator<One> {
            override fun createFromParcel(parcel: Parcel): One {
                // Skips the placeholder so reading stays in step with writeToParcel.
                parcel.readInt()
                return One
            }

            override fun newArray(size: Int): Array<One?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Two : RecordLevel() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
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

    object Three : RecordLevel() {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Three> = object : Parcelable.Creator<Three> {
            override fun createFromParcel(parcel: Parcel): Three {
                parcel.readInt()
                return Three
            }

            override fun newArray(size: Int): Array<Three?> {
                return arrayOfNulls(size)
            }
        }
    }
}
