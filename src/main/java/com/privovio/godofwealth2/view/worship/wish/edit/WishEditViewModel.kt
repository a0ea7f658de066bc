/*
 * Holds the wish draft and posts it to the server. On creation it loads the stored draft into
 * contentMutable, and the fragment keeps that value in step with the text field. save() builds a
 * SaveAction whose Rx chain posts the text and clears the stored draft when a result arrives. The
 * chain sets state to Idle on subscribe and Empty when it finishes. It emits CloseEvent on
 * success, or the error body or Throwable on failure.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import app.account.UserPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.usecase.WishUseCase
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.model.Wish
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent

class WishEditViewModel(
    val repository: UserPreferences,
    private val wishRemote: LoginRepository,
    val wish: Wish,
    private val storage: WishUseCase,
) : DisposableViewModel() {
    private val stateMutable = SingleLiveEvent<ViewState>()
    val state :SingleLiveEvent<ViewState> = stateMutable

    private val errorMutable = SingleLiveEvent<Throwable>()
    val error : SingleLiveEvent<Throwable> = errorMutable

    private val responseBodyMutable = SingleLiveEvent<String>()
    val responseBody : SingleLiveEvent<String> = responseBodyMutable

    val loadingMutable =
        SingleLiveEvent<Any>()

    val contentMutable =
        MutableLiveData<String>()
    val content : MutableLiveData<String>
        get() = contentMutable

    init {
        // Restores the draft stored under "temp_wish_content". A missing key gives an empty
        // string, which the fragment replaces with its nickname template.
        val data = storage.flowerPreferences.prefs.getString("temp_wish_content", "")!!
        contentMutable.value = data
    }

    private val closeMutable =
        SingleLiveEvent<WishEditEvent>()
    val closeEvent : SingleLiveEvent<WishEditEvent> = closeMutable

    fun save() {
        // Does nothing while content has no value, but an empty string is still posted. Each call
        // starts its own request, and its Disposable is handed to addDisposable.
        val content = contentMutable.value ?: return
        SaveAction(content).run {
            addDisposable(this)
        }
    }


    private inner class SaveAction (private val text: String): Function0<Disposable>{
        /**
         * The request and the map run on the io thread. CloseFirst, CloseSecond and SuccessFie
         * come after observeOn, so they run on the main thread, where they set the LiveData
         * values.
         */
        override fun invoke(): Disposable = wishRemote.postWish(text, true)
            .subscribeOn(Schedulers.io())
            .map(SuccessFoo())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(SuccessBar())
            .doFinally(SuccessFie())
            .subscribe(CloseFirst(),CloseSecond())

        private inner class CloseFirst:(Any)->Unit{
            override fun invoke(p1: Any) {
                closeMutable.value = WishEditEvent.CloseEvent
            }
        }

        private inner class CloseSecond:(Throwable)->Unit{
            override fun invoke(first: Throwable) {
                if (first is TodoException) {
                    val payload = first.responseBody
                        ?.string()
                        .orEmpty()
                    responseBodyMutable.value = payload
                } else {
                    errorMutable.value = first
                }
            }
        }

        // Clears the stored draft, then unwraps the result
        private inner class SuccessFoo: Function<Result<List<Any?>>, List<Any?>>{
            /**
             * The draft is cleared before getOrThrow, so a failed Result clears it too; its
             * exception then reaches CloseSecond through onError.
             */
            override fun apply(t: Result<List<Any?>>): List<Any?> {
                storage.flowerPreferences.prefs.edit {
                    putString("temp_wish_content", "")
                }
                return t.getOrThrow()
            }
        }

        private inner class SuccessBar :Consumer<Disposable>{
            /**
             * Runs on subscription, before any result, so the loading state starts as soon as
             * save() is called.
             */
            override fun accept(t: Disposable) {
                stateMutable.value = ViewState.Idle
            }
        }

        private inner class SuccessFie:Action{
            override fun run() {
                stateMutable.value = ViewState.Empty
            }
        }

    }

    /**
     * Has a single member, which the fragment's closeEvent observer branches on.
     */
    sealed class WishEditEvent {
        object CloseEvent : WishEditEvent()
    }
}
