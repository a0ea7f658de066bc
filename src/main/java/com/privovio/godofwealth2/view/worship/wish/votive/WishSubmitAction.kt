/*
 * Posts the wish content through the view model's navigator on an IO thread and delivers the
 * mapped result on the main thread. The loading flag is cleared in doFinally, which runs after
 * success, error or disposal.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WishSubmitAction(private val viewModel: WishViewModel, private val content: String) : Function0<Any> {

    /**
     * subscribeOn puts the post call on the IO scheduler. observeOn then moves both subscribers
     * onto the main thread, where LiveData values may be set directly.
     */
    override fun invoke() = viewModel.navigator
        .postVotive(content)
        .subscribeOn(Schedulers.io())
        .map(ListResultMapper)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(ResetStateSetter(viewModel))
        .doFinally { viewModel.mutableLoading.value = false }
        .subscribe(WishListUpdater(viewModel), ErrorMessageHandler(viewModel))
}

/**
 * Submits the wish's current content; the subscription is disposed with the view model.
 */
fun WishViewModel.saveWishAction() {
    disposables.add(WishSubmitAction(this, wish.content).invoke())
}
