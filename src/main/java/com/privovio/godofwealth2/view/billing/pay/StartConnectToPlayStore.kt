package com.privovio.godofwealth2.view.billing.pay

import androidx.lifecycle.lifecycleScope
import com.privovio.purchase.usecase.BillingUseCase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Runs in the dialog's lifecycleScope, so destroying the dialog cancels the billing connection.
 * Takes the billing use case from the graph, so the view model is not created before billing connects.
 */
internal fun PayDialogFragment.startConnectToPlayStore() {
    lifecycleScope.launch {
        get<BillingUseCase>().connectBilling(requireActivity())
    }
}
