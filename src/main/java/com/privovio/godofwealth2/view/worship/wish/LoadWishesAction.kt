/*
 * Deletes the user's own wish through the API on the IO scheduler and unwraps the Result so that
 * failures reach WishErrorConsumer. The state resets to idle on subscribe, and
 * LoadTop20ReturnWishAction runs after success or error.
 */
package com.privovio.godofwealth2.view.worship.wish

import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoadWishesAction(private val viewModel: WishViewModel): Function0<Disposable> {
    @SuppressLint("CheckResult")
    override fun invoke(): Disposable {
        return viewModel.wishApi.deleteMyWish()
                .subscribeOn(Schedulers.io())
                .map(ResultStringMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ResetWishStateAction(viewModel))
                .doAfterTerminate(LoadTop20ReturnWishAction(viewModel))
                .subscribe(WishDeletedConsumer, WishErrorConsumer(viewModel))
    }
}
