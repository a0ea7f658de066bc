/*
 * Suspends while the view model's use case turns the free-trial hint off.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

class DisableFreeTrialHintJob(private val viewModel: DivinationBlockViewModel) {
    suspend fun run() {
        viewModel.useCase.disableHint()
    }
}
