/*
 * Re-runs the view model's click-and-shake handling with no event and a false flag.
 */
package com.privovio.godofwealth2.view.worship.incensestick

class IncenseStickHandleClickAndShakeContinuation(
    private val viewModel : IncenseStickViewModel
) {
    suspend fun run() {
        viewModel.handleClickAndShakeViewEvent(null, false)
    }
}
