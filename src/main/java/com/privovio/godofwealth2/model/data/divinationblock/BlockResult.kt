/*
 * Bundles one divination outcome: its BlockType, a tie count and a RecordLevel. They are parcelled
 * in that order as a Parcelable, an int and a Parcelable.
 */
package com.privovio.godofwealth2.model.data.divinationblock

import android.os.Parcel
import android.os.Parcelable

data class BlockResult(
    val type: BlockType,
    val tieCount: Int,
    val level: RecordLevel
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeParcelable(type, flags)
            writeInt(tieCount)
            writeParcelable(level, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BlockResult> {
        override fun createFromParcel(parcel: Parcel): BlockResult {
            // The class loader lets readParcelable find the CREATOR of the concrete singleton
            // named in the parcel. Each !! relies on a non-null value having been written.
            return BlockResult(
                type = parcel.readParcelable(BlockResult::class.java.classLoader)!!,
                tieCount = parcel.readInt(),
                level = parcel.readParcelable(BlockResult::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<BlockResult?> {
            return arrayOfNulls(size)
        }
    }
}
