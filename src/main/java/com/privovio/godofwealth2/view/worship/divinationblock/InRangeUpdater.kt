/*
 * Writes each range-check result into the view model's inRange LiveData on the main thread.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

class InRangeUpdater(private val viewModel: DivinationBlockViewModel) : (Boolean)->Unit {
    override fun invoke(inRange: Boolean) {
        viewModel.inRange.value = inRange
    }
}
