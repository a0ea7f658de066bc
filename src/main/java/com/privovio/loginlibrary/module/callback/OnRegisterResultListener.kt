/*
 * Parcelable listener for registration progress: start and complete hooks, plus callbacks for
 * success, cancel, bad credentials and repeated failures.
 */
package com.privovio.loginlibrary.module.callback

import android.os.Parcelable

interface OnRegisterResultListener : Parcelable {
    /**
     * 註冊流程開始
     */
    fun onRegisterStart()

    /**
     * 帳號或密碼錯誤
     */
    fun onRegisterFailed()

    /**
     * 取消註冊
     */
    fun onRegisterCancel()

    /**
     * 註冊成功
     */
    fun onRegisterSucceeded()

    /**
     * 短時間大量註冊錯誤
     */
    fun onRegisterError()

    /**
     * 註冊流程結束
     */
    fun onRegisterComplete()
}
