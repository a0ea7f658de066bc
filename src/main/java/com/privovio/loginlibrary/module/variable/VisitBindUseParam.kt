/*
 * Packs an app id and two style settings into a Parcel so they can move between Android
 * components, and rebuilds them on the other side. writeToParcel writes the int first and then
 * each setting's fields in place, and the creator reads them back in exactly that order, so a
 * change to one side must be mirrored on the other. equals and hashCode cover all three fields.
 */
package com.privovio.loginlibrary.module.variable

import android.os.Parcel
import android.os.Parcelable

import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import kotlinx.parcelize.parcelableCreator

class VisitBindUseParam(val appId: Int, val visitRegisterStyleSetting: VisitRegisterStyleSetting, val verifyCodeStyleSetting: VerifyCodeStyleSetting): Parcelable {

    class VisitBindUseParamCreator: Parcelable.Creator<VisitBindUseParam> {
        override fun createFromParcel(parcel: Parcel): VisitBindUseParam {
            // The settings are read through their own creators directly because writeToParcel
            // wrote their fields inline, with no type marker before them.
            return VisitBindUseParam(parcel.readInt(),
                    parcelableCreator<VisitRegisterStyleSetting>().createFromParcel(parcel),
                    parcelableCreator<VerifyCodeStyleSetting>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VisitBindUseParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(appId)
        visitRegisterStyleSetting.writeToParcel(out, flags)
        verifyCodeStyleSetting.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = VisitBindUseParamCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (!(other is VisitBindUseParam))
            return false

        if (appId != other.appId)
            return false

        if (visitRegisterStyleSetting != other.visitRegisterStyleSetting)
            return false

        if (verifyCodeStyleSetting != other.verifyCodeStyleSetting)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId
        result = 31 * result + visitRegisterStyleSetting.hashCode()
        result = 31 * result + verifyCodeStyleSetting.hashCode()
        return result
    }

    override fun toString(): String {
        return "VisitBindUseParam(appId=$appId, visitRegisterStyleSetting=$visitRegisterStyleSetting, verifyCodeStyleSetting=$verifyCodeStyleSetting)"
    }


}
