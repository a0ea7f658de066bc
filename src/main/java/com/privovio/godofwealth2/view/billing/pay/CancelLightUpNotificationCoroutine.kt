/*
 * Suspends while the view model's member use case cancels the light-up.
 */
package com.privovio.godofwealth2.view.billing.pay

suspend fun cancelLightUpNotification(viewModel: PurchaseViewModel) {
    viewModel.run {
        memberUseCase.cancelLightUp()
    }
}
