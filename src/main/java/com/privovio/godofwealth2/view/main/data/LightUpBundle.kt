/*
 * Carries an edit-view flag and a LogPage between Android components by parcelling the flag as an
 * int and then the LogPage, and rebuilding both in that same order.
 */
package com.privovio.godofwealth2.view.main.data

import android.os.Parcel
import android.os.Parcelable
import com.privovio.godofwealth2.model.userlog.parameter.LogPage

data class LightUpBundle(
    val isShowEditView: Boolean,
    val logPage: LogPage
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isShowEditView) 1 else 0)
        out.writeParcelable(logPage, flags)
    }

    companion object CREATOR : Parcelable.Creator<LightUpBundle> {
        override fun createFromParcel(parcel: Parcel): LightUpBundle {

            // Reads must mirror writeToParcel: first the int (any nonzero value means true), then
            // the LogPage, or every later value shifts.
            return LightUpBundle(
                isShowEditView = parcel.readInt() != 0,
                logPage = parcel.readParcelable(LightUpBundle::class.java.classLoader) as LogPage
            )
        }

        override fun newArray(size: Int): Array<LightUpBundle?> {
            return arrayOfNulls(size)
        }
    }
}
