/*
 * Reloads the last result, then lights up without the explanation flag.
 */
package com.privovio.godofwealth2.view.worship.seeksign

class StartSeekSignAfterPromptAction(private val fragment: SeekSignFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.fetchLastSignSeekResult()
        fragment.viewModel.lightUp()
    }
}
