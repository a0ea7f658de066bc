/*
 * Runs when the user gives up on password entry: it hides the keyboard, then shows a give-up error
 * dialog whose callback can close the registry flow through the owning fragment.
 */
package com.privovio.loginlibrary.view.password

import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment
import util.KeyboardUtils

class GiveUpClickHandler(private val owner: CellphonePasswordFragment) : () -> Unit {
    override operator fun invoke() {
        // Nothing happens when the fragment is no longer attached to an activity.
        owner.activity?.also {
            KeyboardUtils.hideKeyboard(it)
            LoginDialogFragment.DialogFactory.newInstance(
                    type = ErrorType.GIVE_UP_REGISTRY_PASSWORD,
                    isSuccess = false,
                    apiAction = ApiAction.DEFAULT,
                    listener = GiveUpDialogCallback(owner)
                )
                .showError(owner.parentFragmentManager)
        }
    }
}
