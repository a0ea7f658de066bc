package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import com.privovio.loginlibrary.module.LoginModule

/**
 * App切版之後繼承該ViewModel提供資料
 */
abstract class FlowSuccessViewModel : ViewModel() {
    /**
     * 取得訊息字串
     *
     * @return 字串資源ID
     */
    @StringRes
    abstract fun getMessageTextRes(): Int

    /**
     * 取得按鈕字串
     *
     * @return 字串資源ID
     */
    @StringRes
    abstract fun getButtonTextRes(): Int

    /**
     * 根據內部邏輯透過 [loginModule] 發出事件
     */
    internal abstract fun applyConfig(loginModule: LoginModule?)

    /**
     * 因螢幕旋轉銷毀後恢復狀態
     *
     * @param bundle 上次銷毀時的狀態資料
     */
    abstract fun restoreState(bundle: Bundle)
}
