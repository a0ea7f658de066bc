package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.usecase.RxLambdaAdapter
import com.privovio.godofwealth2.view.billing.ActionConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CampaignFetchAction(private val purchaseViewModel: PurchaseViewModel) : () -> Disposable {
    /**
     * The member state is fetched on a background worker, mapped, and delivered on the main thread. The
     * start action is attached before the finish callback. Errors are only reported through
     * ThrowableLogAction. The observer is returned so the caller keeps a handle on the
     * subscription.
     */
    override fun invoke(): Disposable {
        val request = purchaseViewModel.billingRepository.fetchProducts().subscribeOn(Schedulers.io())
        val mapper = RxLambdaAdapter(2) { (it as Result<*>).getOrThrow() }
        val mapped = request.map(mapper)
        val mainScheduler = AndroidSchedulers.mainThread()
        val observed = mapped.observeOn(mainScheduler)
        val startAction = SetPaidStateAction(purchaseViewModel)
        val startConsumer = ActionConsumer(startAction, 2)
        val started = observed.doOnSubscribe(startConsumer)
        val viewModel = purchaseViewModel
        val single = started.doFinally { viewModel.purchaseStateMutable.value = ViewState.Empty }
        val resultAction = BecomeMemberResultAction(purchaseViewModel)
        val successConsumer = ActionConsumer(resultAction, 0)
        val errorConsumer = ActionConsumer(ThrowableLogAction.INSTANCE, 1)
        val observer = single.subscribe(successConsumer, errorConsumer)
        return observer
    }
}
