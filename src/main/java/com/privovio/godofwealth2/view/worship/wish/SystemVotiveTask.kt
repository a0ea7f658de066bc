/*
 * Each invoke fetches the wish on an io thread, maps it with WishMapper, and then hands the result
 * or error to the view model's consumers on the main thread; disposing the return value cancels
 * the chain.
 */
package com.privovio.godofwealth2.view.worship.wish

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 系統代寫還願文: 讀取我的願望, 讓 sendWishContent 以它送出還願
 */
class SystemVotiveTask(private val viewModel: WishViewModel) : () -> Disposable {
    override fun invoke(): Disposable = viewModel.wishApi.fetchWish()
        .subscribeOn(Schedulers.io())
        .map(WishMapper(viewModel))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(WishUpdateConsumer(viewModel), WishErrorLogConsumer(viewModel))
}
