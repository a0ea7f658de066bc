/*
 * Holds the wish screen's state as LiveData and runs its network and preference work. Creating it
 * registers a wish-count listener and starts loading the top returned wishes; after that, the
 * screen and its dialogs drive the calls. Writing a votive puts a Wish into userWish, and
 * sendWishContent then sends whatever content userWish holds at that moment. One-shot signals
 * (result, errors, content text, toasts, position, article created) use SingleLiveEvent, and
 * lasting state uses MutableLiveData.
 */
package com.privovio.godofwealth2.view.worship.wish

import app.account.AccountState
import app.account.UserPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.ViewState as WishResult
import com.privovio.godofwealth2.model.repository.WishCountValueListener
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.model.usecase.WishUseCase
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import app.forum.event.WishPostSuccessEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.privovio.godofwealth2.view.worship.wish.votive.ListResultMapper
import kotlinx.coroutines.launch
import logging.AppLogger
import app.model.Wish
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent

class WishViewModel(
    val loginManager: UserPreferences,
    val wishApi: LoginRepository,
    private val publishWishUseCase: ForumUseCase,
    val configUseCase: WishUseCase
) : DisposableViewModel(), PositionSelectListener {

    /**
     * Tells whether the screen is for a guest or a member. It is published through
     * mutableViewState, which no method in this class body sets directly.
     */
    sealed class ViewState {

        object GuestState : ViewState()

        object MemberState : ViewState()

    }

    var isHandled = false

    /**
     * The mutable fields are public, so helper classes that are given this view model can post to
     * them, while observers read the LiveData getters.
     */
    val mutableResult = SingleLiveEvent<WishResult>()
    val result: LiveData<WishResult>
        get() = mutableResult

    val errorEvent = SingleLiveEvent<Throwable>()
    val error: LiveData<Throwable>
        get() = errorEvent

    val contentEvent = SingleLiveEvent<String>()
    val content: LiveData<String>
        get() = contentEvent

    val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = mutableIsLoading

    val mutableUserWish = MutableLiveData<Wish>()
    val userWish: LiveData<Wish>
        get() = mutableUserWish

    val toastEvent = SingleLiveEvent<String>()

    /**
     * Only onItemSelected writes this, as a one-shot event, so an observer that subscribes again
     * does not receive an old selection.
     */
    private val mutablePosition = SingleLiveEvent<Int>()
    val position: LiveData<Int>
        get() = mutablePosition

    val mutableWishList = MutableLiveData<List<WishItem>>()
    val wishList: LiveData<List<WishItem>>
        get() = mutableWishList

    val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = mutableViewState

    val mutableAutoScroll = MutableLiveData<Boolean>()
    val autoScroll: LiveData<Boolean>
        get() = mutableAutoScroll

    /**
     * Private, and set only by publishWishToForum when the forum returns a non-empty post id.
     */
    private val mutableArticleCreated = SingleLiveEvent<Boolean>()
    val articleCreated: LiveData<Boolean>
        get() = mutableArticleCreated

    val mutableForumUrl = MutableLiveData<String>()
    val forumUrl: LiveData<String>
        get() = mutableForumUrl

    val mutableVotiveDialog = MutableLiveData<WishState>()
    val votiveDialog: LiveData<WishState>
        get() = mutableVotiveDialog

    /**
     * The listener is registered before the first load starts. The load runs in viewModelScope, so
     * clearing the view model cancels it.
     */
    init {
        configUseCase.dataRepository.listenWishCountChange(WishCountValueListener(this))
        val wishItemList = mutableListOf<WishItem>()
        viewModelScope.launch {
            loadTop20ReturnWishItems(wishItems = wishItemList)
        }
    }

    /**
     * 讀取前 20 筆還願, 放進 wishList
     */
    suspend fun loadTop20ReturnWishItems(wishItems: MutableList<WishItem>) =
        LoadTop20ReturnWishCoroutine(this, wishItems).invokeSuspend()

    /**
     * Each call passes a new empty list, so items from an earlier load are not reused. Each call
     * also launches its own coroutine, so two quick calls can both run.
     */
    fun loadTop20Action() {
        viewModelScope.launch { loadTop20ReturnWishItems(wishItems = mutableListOf()) }
    }

    /**
     * Reached through PositionSelectListener. Each selection is posted as a one-shot position
     * event.
     */
    override fun onItemSelected(position: Int) {
        mutablePosition.value = position
    }

    fun writeVotive() {
        // Logged-out users get an empty Wish at once. For logged-in users the wish is fetched on
        // the io scheduler and delivered on the main thread.
        when (loginManager.accountState) {
            AccountState.LoggedOut -> mutableUserWish.value = Wish()
            AccountState.LoggedIn -> addDisposable {
                wishApi.fetchWish()
                    .subscribeOn(Schedulers.io())
                    .map(WishMapper(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WishUpdateConsumer(this), WishErrorLogConsumer(this))
            }
        }
    }

    fun writeVotiveBySystem() {
        addDisposable(SystemVotiveTask(this))
    }

    fun sendWishContent() {
        // The content is read when this method is called, so anything that fills userWish later is
        // not sent by this call.
        val content = userWish.value?.content
        // A null userWish, null content or empty content skips the request without posting any
        // event.
        if (!content.isNullOrEmpty()) {
            addDisposable {
                wishApi.sendWish(content)
                    .subscribeOn(Schedulers.io())
                    .map(ListResultMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VotiveSuccessConsumer(this)) { throwable ->
                        // A rejected request carries the message to show in its response body
                        if (throwable is TodoException) {
                            // If the response body is null, observers get an empty string.
                            contentEvent.value = throwable.responseBody?.string() ?: ""
                        } else {
                            // Any other failure goes to the general error event, not to the
                            // content text.
                            errorEvent.value = throwable
                        }
                    }
            }
        }
    }

    /**
     * A wish fulfilled (its votive done): the reminder to make the next wish is set, timed from now.
     */
    fun onWishCompleted() {
        // Runs in viewModelScope, so the reservation is cancelled if the view model is cleared
        // before it completes.
        viewModelScope.launch { configUseCase.reserveWishNotification(System.currentTimeMillis()) }
    }

    /**
     * Reads the flag and consumes it. If the key is missing, the value defaults to true. For
     * example, the first call returns true and stores false, and every later call returns false.
     */
    fun isFirstWish(): Boolean {
        val preferences = configUseCase.flowerPreferences
        // The in-memory preferences update at once, even though apply writes to disk in the
        // background, so an immediate second call already returns false.
        val isFirstWish = preferences.prefs.getBoolean("is_first_wish", true)
        if (isFirstWish) {
            preferences.prefs.edit().putBoolean("is_first_wish", false).apply()
        }
        return isFirstWish
    }

    fun publishWishToForum(content: String) {
        viewModelScope.launch {
            // A failed call is only logged. Nothing is posted to errorEvent, so the screen shows
            // no error.
            publishWishUseCase.createArticle(content).fold(
                onSuccess = { data ->
                    if (data.createOrUpdatePost?.id.orEmpty().isNotEmpty()) {
                        AppLogger.d("Create article success!")
                        mutableArticleCreated.value = true
                        UserLogger.logWishPostSuccess(WishPostSuccessEvent.PostWay.WISH)
                    } else {
                        AppLogger.d("Create article failed!")
                    }
                },
                onFailure = { throwable ->
                    AppLogger.e(throwable)
                }
            )
        }
    }

}
