/*
 * Purchase callback: reloads the last result, then lights up with the explanation flag set to
 * isPurchased.
 */
package com.privovio.godofwealth2.view.worship.seeksign

/**
 * 設定權限callback
 *
 */
class SetAuthAction(private val fragment: SeekSignFragment) : (Boolean) -> Unit {

    override fun invoke(isPurchased: Boolean) {
        fragment.viewModel.fetchLastSignSeekResult()
        fragment.viewModel.seekingExplainPoemSign(isPurchased)
    }
}
