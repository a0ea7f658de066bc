/*
 * Applies a become-member response to the shared PurchaseViewModel. It stores the donated amount
 * and sets the auth type to MOBILE or FREE, depending on paid status. In every case it ends by
 * posting CancelledEvent.
 */
package com.privovio.godofwealth2.view.billing.pay

import login.DeviceType
import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberWithoutReceiptResponseBody

class BecomeMemberResultAction(
    private val viewModel: PurchaseViewModel
) : (BecomeMemberWithoutReceiptResponseBody.Data) -> Unit {

    override fun invoke(data: BecomeMemberWithoutReceiptResponseBody.Data) {
        viewModel.apply {
            // A null donated amount is stored as 0.
            loginManager.donatedAmount = data.donatedAmount ?: 0

            // A null isPaidMember counts as not paid, because null == true is false.
            if (data.isPaidMember == true) {
                updateNotificationStatus()
                loginManager.setAuthType(DeviceType.MOBILE.value)
            } else {
                loginManager.setAuthType(DeviceType.FREE.value)
            }

            purchaseEventMutable.value = PurchaseViewModel.PurchaseEvent.CancelledEvent
        }
    }
}
