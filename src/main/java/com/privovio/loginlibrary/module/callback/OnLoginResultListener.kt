/*
 * Parcelable listener for login progress: start and complete hooks, plus separate callbacks for
 * success, cancel, wrong credentials, repeated failures in a short time, timeout and a locked
 * account.
 */
package com.privovio.loginlibrary.module.callback

import android.os.Parcelable

interface OnLoginResultListener : Parcelable {
    /**
     * 登入流程開始
     */
    fun onLoginStart()

    /**
     * 帳號或密碼錯誤
     */
    fun onLoginFailed()

    /**
     * 取消登入
     */
    fun onLoginCancel()

    /**
     * 登入成功
     */
    fun onLoginSucceeded()

    /**
     * 短時間大量登入錯誤
     */
    fun onLoginError()

    /**
     * 連接網路逾時
     */
    fun onLoginTimeout()

    /**
     * 帳號鎖定
     */
    fun onLoginAccountLocked()

    /**
     * 登入流程結束
     */
    fun onLoginComplete()
}
