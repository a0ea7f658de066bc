/*
 * Holds the state for a wish screen: a one-shot selected index, the list of wish items, a message
 * and a loading flag, each exposed as LiveData. On construction it registers a wish-count listener
 * on the wish use case's repository. It then launches a coroutine in viewModelScope that runs
 * GetTop20ReturnWishCoroutine against a fresh list and publishes that list to wishes. Row taps
 * come in through PositionSelectListener and go out through selectedIndex.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.Disposable
import app.account.UserPreferences
import app.prefs.FlowerPreferences
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.repository.WishCountValueListener
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.model.usecase.WishUseCase
import com.privovio.godofwealth2.view.worship.wish.PositionSelectListener
import com.privovio.godofwealth2.view.worship.wish.WishItem
import kotlinx.coroutines.launch

/**
 * 祈福許願
 */
class BlessingWishViewModel(
    val wishRepository: LoginRepository,
    val blessingUseCase: WishUseCase,
    val dataRepository: FlowerPreferences,
    val wishDataUseCase: ForumUseCase,
    val preferences: UserPreferences,
) :
    DisposableViewModel(), PositionSelectListener {
    private val selectedIndexInput = SingleLiveEvent<Int?>()
    /**
     * Same SingleLiveEvent instance as selectedIndexInput, so the writes made in onItemSelected
     * reach observers of selectedIndex.
     */
    val selectedIndex: SingleLiveEvent<Int?> = selectedIndexInput

    val wishesLiveData = MutableLiveData<List<WishItem>>()
    val wishes: MutableLiveData<List<WishItem>> = wishesLiveData
    val messageLiveData = MutableLiveData<String>()
    val message: MutableLiveData<String> = messageLiveData
    private val loadingLiveData = MutableLiveData<Boolean?>()
    val loading: MutableLiveData<Boolean?> = loadingLiveData

    init {
        // The listener is built around this view model and is registered before the list load is
        // launched.
        blessingUseCase.dataRepository.listenWishCountChange(WishCountValueListener(this))

        val wishes = ArrayList<WishItem>()
        viewModelScope.launch {
            // The list is handed to run(), and whatever it holds when run returns is what gets
            // published on the next line.
            GetTop20ReturnWishCoroutine(this@BlessingWishViewModel, wishes).run()
            wishesLiveData.value = wishes
        }

        message.value = ""
        loading.value = true
    }

    /** The toggle's state: whether the wish is also posted to the forum (read as loading). */
    fun changeAddedMonkAutomatic(publish: Boolean) {
        // The toggle value is written straight into loading, and no other state changes.
        loading.value = publish
    }

    /**
     * The lambda's result is cast to Disposable when the block passed to addDisposable runs, so a
     * result of any other type throws ClassCastException there.
     */
    fun performAction(action: () -> Any) = addDisposable { action() as Disposable }

    override fun onItemSelected(position: Int) {
        selectedIndexInput.value = position
    }

}
