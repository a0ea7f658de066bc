/*
 * Applies verified become-member data to the billing view model: it stores the donated amount,
 * picks the auth type from the paid flag, then sets the purchase state.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberResponseBody
import login.DeviceType

/**
 * 更新成為正式會員成功回應，更新相關設定。
 */
class MemberDataHandler(
    private val viewModel: BillingViewModel
) : (BecomeMemberResponseBody.Data) -> Unit {

    override fun invoke(data: BecomeMemberResponseBody.Data) {
        viewModel.run {
            // A missing donated amount is stored as 0.
            donationRepo.donatedAmount = data.donatedAmount ?: 0
            // Only an explicit true counts as paid; false or null both choose FREE. For example,
            // null amount and null flag store 0 and FREE.
            if (data.isPaidMember == true) {
                donationRepo.setAuthType(DeviceType.MOBILE.value)
            } else {
                donationRepo.setAuthType(DeviceType.FREE.value)
            }
            purchaseState.value = BillingViewModel.PurchaseState.Failed
        }
    }

}
