/*
 * Parcelable callback that receives a Context and the login result after a successful login.
 */
package com.privovio.loginlibrary.module.callback

import android.content.Context
import android.os.Parcelable
import login2.LoginResultInfo

interface IDealLoginSuccess : Parcelable{
    fun onLoginSuccess(context:Context,loginResultInfo: LoginResultInfo)
}
