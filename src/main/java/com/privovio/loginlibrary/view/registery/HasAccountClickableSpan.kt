/*
 * Makes the already-have-an-account hint text a link that records an analytics click and then
 * opens the login page.
 */
package com.privovio.loginlibrary.view.registery

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import event.ClickEvent
import params.ScreenKeys
import analytics.Analytics
import login.LoginPage

/**
 * 已有帳號提示的點擊事件
 */
class HasAccountClickableSpan(private val fragment: RegistryCellphoneFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // 紀錄點擊已有帳號提示
        val clickEvent = ClickEvent("ClickHasAccountHint")
        // Set before tracking, so the recorded click carries the has-account screen key.
        clickEvent.parameters = listOf(ScreenKeys.HAS_ACCOUNT)
        Analytics.track(clickEvent)
        // 跳到登入頁面
        fragment.loginActivity?.showRootFragment(LoginPage.LOGIN)
    }

    /**
     * super is not called, so the span does not apply the default link color.
     */
    override fun updateDrawState(ds: TextPaint) {
        // 加粗，顯示下畫線
        ds.isFakeBoldText = true
        ds.isUnderlineText = true
    }
}
