/*
 * Submits a wish: when loading is true it also posts the content as an article in viewModelScope,
 * then always sends the wish update through RxJava and returns the subscription.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import app.forum.event.WishPostSuccessEvent.PostWay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.userlog.UserLogger
import kotlinx.coroutines.launch
import logging.AppLogger

class SubmitWishAction(
    private val viewModel: BlessingWishViewModel,
    private val content: String
) : () -> Any {
    override fun invoke(): Any {
        if (viewModel.loading.value == true) {
            viewModel.viewModelScope.launch {
                val result = viewModel.wishDataUseCase.createArticle(content)
                // The article counts as created only when the returned post id is non-empty;
                // failures are just logged.
                result.fold({ data ->
                    if (data.createOrUpdatePost?.id.orEmpty().isNotEmpty()) {
                        AppLogger.debug("Create article success!")
                        UserLogger.logWishPostSuccess(PostWay.CEREMONY)
                    } else {
                        AppLogger.debug("Create article failed!")
                    }
                }, { error ->
                    AppLogger.error(error)
                })
            }
        }

        // A null loading flag is passed as true. The call runs on the IO scheduler, failures reach
        // ShowErrorHandler, success reaches OnWishUpdateSuccess on the main thread, and the
        // Disposable comes back typed as Any.
        return viewModel.wishRepository.updateWish(content, viewModel.loading.value ?: true)
            .subscribeOn(Schedulers.io())
            .map(ResultToListMapper).observeOn(AndroidSchedulers.mainThread())
            .subscribe(OnWishUpdateSuccess(viewModel), ShowErrorHandler)
    }
}
