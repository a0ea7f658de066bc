/*
 * Parcelable listener told when a forgot-password request returns successfully.
 */
package com.privovio.loginlibrary.module.callback

import android.os.Parcelable

interface OnForgotPasswordResultListener : Parcelable {
    /**
     * 取得密碼回傳成功
     */
    fun onForgotPasswordResult()
}
