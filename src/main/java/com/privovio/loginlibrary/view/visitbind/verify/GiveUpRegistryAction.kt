/*
 * Handles the user giving up registration. It hides the keyboard when an activity is present, then
 * builds an error dialog of type GIVE_UP_REGISTRY_VERIFY whose listener is VerifyFragmentCallback
 * for the same fragment.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import util.KeyboardUtils
import login.ApiAction
import login.ErrorType
import loginui.LoginDialogFragment

/**
 * 放棄本次註冊
 */
internal class GiveUpRegistryAction(
    private val fragment: VisitBindVerifyFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.let { appCompatActivity ->
            KeyboardUtils.hideKeyboard(appCompatActivity)
        }
        val loginDialogFragment = LoginDialogFragment.DialogFactory.newInstance(
            type = ErrorType.GIVE_UP_REGISTRY_VERIFY,
            isSuccess = false,
            apiAction = ApiAction.DEFAULT,
            listener = VerifyFragmentCallback(fragment)
        )
        // The dialog is shown only while the fragment is attached, because parentFragmentManager
        // throws when it is not; otherwise the built dialog is discarded.
        if (fragment.isAdded) {
            loginDialogFragment.showError(fragment.parentFragmentManager)
        }
    }
}
