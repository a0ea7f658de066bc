/*
 * Defines three singleton outcomes of a divination block, each tied to an animation archive path.
 * Each object is its own Parcelable with its own CREATOR. writeParcelable therefore records the
 * concrete class, and reading back returns the same singleton instance rather than a new object.
 */
package com.privovio.godofwealth2.model.data.divinationblock

import android.os.Parcel
import android.os.Parcelable

sealed class BlockType(val animationPath: String) : Parcelable {
    /**
     * Returns animationPath unchanged under another name.
     */
    val resource get() = animationPath

    object Good : BlockType(animationPath = "anim/divination_good.zip") {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a placeholder int so the entry has a body. The matching createFromParcel must
            // read exactly one int to keep later fields aligned.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Good> = object : Parcelable.Creator<Good> {
            override fun createFromParcel(parcel: Parcel): Good {
                // Consumes the placeholder written above and ignores its value.
                parcel.readInt()
                return Good
            }

            override fun newArray(size: Int): Array<Good?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Bad : BlockType(animationPath = "anim/divination_bad.zip") {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Bad> = object : Parcelable.Creator<Bad> {
            override fun createFromParcel(parcel: Parcel): Bad {
                parcel.readInt()
                return Bad
            }

            override fun newArray(size: Int): Array<Bad?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Tie : BlockType(animationPath = "anim/divination_tie.zip") {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Tie> = object : Parcelable.Creator<Tie> {
            override fun createFromParcel(parcel: Parcel): Tie {
                parcel.readInt()
                return Tie
            }

            override fun newArray(size: Int): Array<Tie?> {
                return arrayOfNulls(size)
            }
        }
    }
}
