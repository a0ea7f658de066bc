/*
 * Pushes each degree into the view model's degree LiveData; call it on the main thread.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

class DegreeUpdater(private val viewModel: DivinationBlockViewModel) : (Double)->Unit {
    override fun invoke(degree: Double) {
        viewModel.degree.value = degree
    }
}
