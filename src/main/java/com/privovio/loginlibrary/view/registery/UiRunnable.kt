package com.privovio.loginlibrary.view.registery

import android.view.View
import login.ApiAction
import login.ErrorType

// Action 0 shows the header view; any other action reports a failed guest registration.
class UiRunnable(private val fragment: RegistryEmailFragment, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Every step is null-safe, so this does nothing once the binding is gone.
                fragment._binding?.loadingInclude?.root?.visibility = View.VISIBLE
            }
            else -> {
                fragment.showVerifyCodeResult(ErrorType.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
            }
        }
    }
}
