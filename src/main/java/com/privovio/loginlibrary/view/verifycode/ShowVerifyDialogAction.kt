package com.privovio.loginlibrary.view.verifycode

import util.KeyboardUtils
import login.ApiAction
import loginui.LoginDialogFragment

/**
 * 顯示錯誤訊息的對話框行為類別。
 *
 * 執行流程為：
 * 1. 以 Activity 呼叫 [w_2.h]
 * 2. 顯示 [LoginDialogFragment] 並註冊 [VerifyCodeRetryListener]
 */
class ShowVerifyDialogAction(
    private val fragment: VerifyCodeFragment,
) : Function0<Unit> {

    /**
     * 顯示錯誤提示對話框。
     *
     * 若 Activity 為空則不會執行任何動作。
     */
    override fun invoke() {
        // With no attached activity, neither the keyboard hiding nor the dialog runs.
        fragment.activity?.let {
            KeyboardUtils.hideKeyboard(it)
            // Shown through parentFragmentManager, so the dialog belongs to the manager hosting
            // this fragment, not its children.
            LoginDialogFragment.DialogFactory.newInstance(
                type = fragment.viewModel.getGiveUpVerifyReason(),
                isSuccess = false,
                apiAction = ApiAction.DEFAULT,
                listener = VerifyCodeRetryListener(fragment)
            ).showError(fragment.parentFragmentManager)
        }
    }
}
