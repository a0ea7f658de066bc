/*
 * Pushes each angle it receives, unchanged, into the view model's latitudeSubject.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

/**
 * 將收到的角度交給 viewModel
 */
class CompassAngleListener(private val activity: DivinationBlockActivity) : (Double) -> Unit {
    override fun invoke(angle: Double) {
        activity.viewModel.latitudeSubject.onNext(angle)
    }
}
