/*
 * Inert VerifyCodeViewModel. Both callbacks ignore their input, title and message point at the
 * same empty string resource, and no input style is given. getCustomStyle is not overridden, so it
 * keeps the base class's null.
 */
package com.privovio.loginlibrary.view.verifycode

import com.privovio.loginlibrary.R
import event.ClickEvent

/**
 * 空實作的 [VerifyCodeViewModel] 實作類別。
 *
 * 所有行為為空或回傳預設值。
 */
class NoOpVerifyCodeViewModel : VerifyCodeViewModel() {

    /**
     * 驗證碼變動事件空實作。
     */
    override fun onCodeChanged(code: String) {}

    /**
     * 回傳空的格式化參數。
     */
    override fun getFormatArgs(): Array<Any> {
        return arrayOf()
    }

    /**
     * 回傳空字串資源作為頁面標題。
     */
    override fun getTitleResId(): Int = R.string.loginlibrary_empty_string

    /**
     * 空實作。
     */
    override fun onTimeout() {}

    /**
     * 回傳空字串資源作為提示訊息。
     */
    override fun getMessageResId(): Int = R.string.loginlibrary_empty_string

    /**
     * 不提供任何設定，回傳 `null`。
     */
    override fun getInputStyle(): ClickEvent? {
        return null
    }
}
