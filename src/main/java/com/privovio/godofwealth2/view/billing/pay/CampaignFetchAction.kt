package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.AppConsumer
import com.privovio.godofwealth2.model.usecase.UseCaseFunction
import com.privovio.godofwealth2.view.billing.BillingConsumer
import schedulers.BackgroundSchedulers
import uischedulers.UiSchedulers

class CampaignFetchAction(private val purchaseViewModel: PurchaseViewModel) : () -> Any {
    /**
     * Products are fetched on a background worker, mapped, and delivered on the main thread. The
     * start action is attached before the finish callback. Errors are only reported through
     * ThrowableLogAction. The observer is returned so the caller keeps a handle on the
     * subscription.
     */
    override fun invoke(): Any {
        val request = purchaseViewModel.billingRepository.fetchProducts().subscribeOn(BackgroundSchedulers.worker)
        val mapper = UseCaseFunction(2, ProductListMapper.INSTANCE)
        val mapped = io.reactivex.internal.operators.single.i_2(request, mapper)
        val mainScheduler = UiSchedulers.mainThread()
        val observed = io.reactivex.internal.operators.single.j_2(mapped, mainScheduler)
        val startAction = FetchStartAction(purchaseViewModel)
        val startConsumer = BillingConsumer(startAction, 2)
        val started = io.reactivex.internal.operators.single.d_2(observed, startConsumer)
        val viewModel = purchaseViewModel
        val finishCallback = androidx.fragment.app.l_2(viewModel, 2)
        val single = io.reactivex.internal.operators.single.b_2(started, finishCallback)
        val resultAction = FetchResultAction(purchaseViewModel)
        val successConsumer = FunctionConsumer(0, resultAction)
        val errorConsumer = AppConsumer(1, ThrowableLogAction.INSTANCE)
        val observer = io.reactivex.internal.observers.e_2(successConsumer, errorConsumer)
        single.subscribe(observer)
        return observer
    }
}
