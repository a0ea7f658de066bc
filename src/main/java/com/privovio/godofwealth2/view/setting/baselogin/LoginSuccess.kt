/*
 * Callback for the login library that ends the login screen with success: it puts the auth type
 * value into the "data" extra, sets RESULT_CODE_LOGIN_SUCCESS and finishes the activity, which the
 * BaseLogin classes read in onActivityResult. Being Parcelable lets it be placed in an Intent or
 * Bundle, and it writes only one marker int.
 */
package com.privovio.godofwealth2.view.setting.baselogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import login2.LoginResultInfo

class LoginSuccess(): IDealLoginSuccess, Parcelable {

    override fun onLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        val authType = loginResultInfo.authType.value
        // Throws ClassCastException if the context is not an Activity.
        val host = (context as Activity)
        Intent().also {
            it.putExtra("data", authType)
            // The result must be set before finish so it reaches the caller.
            host.setResult(BaseLoginActivity.RESULT_CODE_LOGIN_SUCCESS, it)
        }
        host.finish()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker value only; the class carries no state.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LoginSuccess> {
        override fun createFromParcel(parcel: Parcel): LoginSuccess {
            // Consume the marker written by writeToParcel.
            parcel.readInt()
            // Every parcel yields a fresh, stateless instance.
            return LoginSuccess()
        }

        override fun newArray(size: Int): Array<LoginSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
