/*
 * Verifies a purchase's original JSON and applies the become-member result to the billing view
 * model. The request runs on the IO scheduler, the result is unwrapped, and delivery moves to the
 * main thread.
 */
package com.privovio.godofwealth2.view.billing.pay

import com.android.billingclient.api.Purchase
import com.privovio.godofwealth2.model.ViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VerifyPurchaseAction(
    private val viewModel: BillingViewModel,
    private val purchase: Purchase
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // Errors, including a failed result rethrown by the extractor, go to ErrorLogger.
        // doFinally sets Empty after success, error or disposal, and the returned disposable lets
        // the caller cancel.
        return viewModel.dispatcher.verifyPurchase(purchase.originalJson)
            .subscribeOn(Schedulers.io())
            .map(BecomeMemberDataExtractor)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingStateOnSubscribeAlt(viewModel))
            .doFinally { viewModel.paymentState.value = ViewState.Empty }
            .subscribe(
                MemberDataHandler(viewModel),
                ErrorLogger
            )
    }
}
