/*
 * Granted-permission callback: reloads the last result, then lights up with the explanation flag
 * always true.
 */
package com.privovio.godofwealth2.view.worship.seeksign

/**
 * 設定已獲得權限callback
 *
 */
class SetAuthGrantedAction(private val fragment: SeekSignFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.fetchLastSignSeekResult()
        fragment.viewModel.seekingExplainPoemSign(true)
    }
}
