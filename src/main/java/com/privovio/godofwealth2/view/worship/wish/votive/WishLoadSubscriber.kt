package com.privovio.godofwealth2.view.worship.wish.votive

import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import com.privovio.godofwealth2.view.worship.wish.WishState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class WishLoadSubscriber(
    private val viewModel: WishViewModel
) : () -> Disposable {
    override fun invoke(): Disposable {
        val single = viewModel.run {
            navigator.request().subscribeOn(Schedulers.io())
                .map(StringResultMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs on the thread that calls subscribe, because subscribeOn only moves
                    // upstream work. So loadProductAction must be called on the main thread for
                    // this LiveData write.
                    mutableResult.value = ViewState.Idle
                }
                .doFinally { mutableResult.value = ViewState.Empty }
        }

        return single.subscribe({
            viewModel.mutableNavigation.value = WishState.Success(viewModel.interactor.isAuthorized())
        }, {
            when(it) {
                is TodoException -> viewModel.mutableMessage.value = it.responseBody?.string() ?: ""
                else -> viewModel.mutableError.value = it
            }
        })
    }
}

/**
 * Loads again after a submit; the subscription is disposed with the view model.
 */
fun WishViewModel.loadProductAction() {
    disposables.add(WishLoadSubscriber(this).invoke())
}
