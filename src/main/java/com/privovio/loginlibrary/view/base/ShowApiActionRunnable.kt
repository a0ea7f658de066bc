/*
 * Runnable that runOnUiThread executes: it hides the keyboard, then shows an error dialog built
 * from the code and API action, attached through the fragment's parent fragment manager.
 */
package com.privovio.loginlibrary.view.base

import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment
import util.KeyboardUtils

/**
 * 顯示訊息to UI
 */
internal class ShowApiActionRunnable(
    private val fragment: BaseLoginFragment,
    private val code: ErrorType,
    private val apiAction: ApiAction) :
    Runnable {

    private val cancellable: Boolean = false

    @Suppress("DEPRECATION")
    override fun run() {
        // requireActivity throws if the fragment has detached before this runs.
        val id = fragment.requireActivity()
        KeyboardUtils.hideKeyboard(id)
        LoginDialogFragment.DialogFactory.newInstance(
            code,
            cancellable,
            apiAction,
            fragment)
            .showError(fragment.parentFragmentManager)
    }
}
