/*
 * Turns the billing manager's product-list callback into one RxJava Single emission.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.android.billingclient.api.SkuDetails
import com.privovio.godofwealth2.model.billing.BillingManager
import io.reactivex.SingleEmitter

/**
 * 商品清單回呼
 */
class SkuDetailsCallback(
    val emitter: SingleEmitter<List<SkuDetails>>
) : BillingManager.SkuDetailsListener {
    /**
     * A Single delivers one value, so later calls after the first have no effect on the
     * subscriber.
     */
    override fun onSkuDetailsLoaded(skuDetailsList: ArrayList<SkuDetails>) {
        emitter.onSuccess(skuDetailsList)
    }
}
