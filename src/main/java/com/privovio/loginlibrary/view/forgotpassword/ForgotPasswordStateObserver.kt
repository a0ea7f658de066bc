/*
 * Keeps the submit button disabled while a request is in flight, as an observer of the request
 * state.
 */
package com.privovio.loginlibrary.view.forgotpassword

import ia.RequestState

// 按鈕反灰鎖住
internal class ForgotPasswordStateObserver(private val fragment: ForgotPasswordFragment) :
    (RequestState?) -> Unit {
    override fun invoke(state: RequestState?) {
        // A null state counts as not requesting, so the button stays enabled.
        val canBeEnabled = state != RequestState.REQUESTING
        fragment.binding!!.submitButton.isEnabled = canBeEnabled
    }
}
