/*
 * Suspends for the use case's block result, then sets it on blockResult; must resume on the main
 * thread.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

class StartDivinationBlockJob(private val viewModel: DivinationBlockViewModel) {
    suspend fun run() {
        viewModel.blockResult.value = viewModel.useCase.getBlockResult()
    }
}
