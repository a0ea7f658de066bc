package com.privovio.godofwealth2.view.billing.pay

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Runs in the dialog's lifecycleScope, so destroying the dialog cancels the billing connection.
 */
internal fun PayDialogFragment.startConnectToPlayStore() {
    lifecycleScope.launch {
        payViewModel.purchaseUseCase.connectBilling(requireActivity())
    }
}
