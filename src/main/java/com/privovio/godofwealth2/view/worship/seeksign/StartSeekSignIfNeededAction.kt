/*
 * Starts a draw only when no classical content dialog is attached under its tag and the view model
 * is not already seeking, so a draw is never started twice.
 */
package com.privovio.godofwealth2.view.worship.seeksign

/**
 * 開始求籤
 *
 */
class StartSeekSignIfNeededAction(private val fragment: SeekSignFragment) : () -> Unit {

    override fun invoke() {
        //是否還有正在顯示的dialog, 如果有則不發出求籤的動作, 避免重複求籤
        val signContentDialog =
            fragment.childFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.classical.a")
        val isProcessing = signContentDialog != null || fragment.viewModel.isSeeking
        if (!isProcessing) {
            fragment.viewModel.startSeekSign()

        }
    }
}
