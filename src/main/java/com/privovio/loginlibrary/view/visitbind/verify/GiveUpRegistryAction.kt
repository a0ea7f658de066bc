package com.privovio.loginlibrary.view.visitbind.verify

import extensions.hideKeyboard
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
        // The keyboard is hidden before the confirmation dialog appears.
        fragment.activity?.let { appCompatActivity ->
            appCompatActivity.hideKeyboard()
        }
        val loginDialogFragment = LoginDialogFragment.DialogFactory.newInstance(
            errorType = ErrorType.GIVE_UP_REGISTRY_VERIFY,
            isNeedGaAnalytics = false,
            apiAction = ApiAction.DEFAULT,
            verifyResultCallback = VerifyFragmentCallback(fragment)
        )
        // parentFragmentManager throws once the fragment is detached, so the dialog is skipped in
        // that case.
        if (fragment.isAdded) {
            loginDialogFragment.showError(fragment.parentFragmentManager)
        }
    }
}
