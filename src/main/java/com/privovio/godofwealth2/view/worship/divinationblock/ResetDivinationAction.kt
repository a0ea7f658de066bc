/*
 * No-argument action that asks the divination view model to run checkAuthorization again.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

/**
 * 重新檢查權限
 */
class ResetDivinationAction(private val activity: DivinationBlockActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.checkAuthorization()
    }
}
