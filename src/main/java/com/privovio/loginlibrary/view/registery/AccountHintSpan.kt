/*
 * Makes a tappable span that logs the has-account hint and opens the login page, drawn bold and
 * underlined.
 */
package com.privovio.loginlibrary.view.registery

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import analytics.Analytics
import event.ClickEvent
import login.LoginPage
import params.ScreenKeys

class AccountHintSpan(private val fragment: RegistryEmailFragment) : ClickableSpan() {
    /**
     * If the fragment is not attached to a LoginLibraryMainActivity, the cast yields null, so the
     * click is logged but nothing navigates.
     */
    override fun onClick(widget: View) {
        // Logs the click with the has-account key before switching to the login page.
        ClickEvent("ClickHasAccountHint").let {
            it.parameters = listOf(ScreenKeys.HAS_ACCOUNT)
            Analytics.track(it)
        }
        (fragment.activity as? LoginLibraryMainActivity)?.showRootFragment(LoginPage.LOGIN)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Fake bold makes the span's existing font look bold instead of switching to a bold
        // typeface.
        ds.isFakeBoldText = true
        ds.isUnderlineText = true
    }
}
