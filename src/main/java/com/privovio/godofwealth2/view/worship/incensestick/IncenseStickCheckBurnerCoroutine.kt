/*
 * Reads the burner status from the view model's incense use case and publishes it, together with
 * the hint flag given at construction, as one IncenseResult in uiState.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import incense.IncenseResult

class IncenseStickCheckBurnerCoroutine(
    private val viewModel: IncenseStickViewModel,
    private val isShowHint: Boolean,
) {
    suspend fun run() {
        val result = viewModel.uiState
        val useCase = viewModel.incenseUseCase

        result.value = IncenseResult(
            isShowHint,
            useCase.isBurning(),
            useCase.getBurnerDrawable(),
            useCase.getNextIncenseBurningTime()
        )
    }

}
