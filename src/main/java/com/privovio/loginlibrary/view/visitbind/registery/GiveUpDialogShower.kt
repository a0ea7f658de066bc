/*
 * Callable that hides the keyboard and builds the give-up-password dialog, whose retry callback
 * makes the password fragment exit the flow.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment
import util.hideKeyboard

/**
 * To show give up dialog.
 *
 * @param fragment the page that shows the dialog
 */
internal class GiveUpDialogShower(
    private val fragment: CellphonePasswordFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.hideKeyboard()

        val giveUpRegistry = LoginDialogFragment.DialogFactory.newInstance(
            type = ErrorType.GIVE_UP_REGISTRY_PASSWORD,
            false,
            ApiAction.DEFAULT,
            GiveUpDialogListener(fragment)
        )

        // The dialog is shown only while the fragment is attached, because parentFragmentManager
        // throws otherwise.
        if (fragment.isAdded) {
            giveUpRegistry.showError(fragment.parentFragmentManager)
        }
    }
}
