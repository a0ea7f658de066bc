package com.privovio.godofwealth2.view.blessingceremony.wish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.UserPreferences
import app.prefs.FlowerPreferences
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.repository.WishCountValueListener
import com.privovio.godofwealth2.model.usecase.ArticleDeleteUseCase
import com.privovio.godofwealth2.model.usecase.WishUseCase
import com.privovio.godofwealth2.view.worship.wish.PositionSelectListener
import com.privovio.godofwealth2.view.worship.wish.WishItem
import kotlinx.coroutines.launch

/**
 * 祈福許願
 */
class BlessingWishViewModel(
    private val wishRepository: LoginRepository,
    val blessingUseCase: WishUseCase,
    private val dataRepository: FlowerPreferences,
    private val wishDataUseCase: ArticleDeleteUseCase,
    val preferences: UserPreferences,
) :
    DisposableViewModel(), PositionSelectListener {
    private val selectedIndexInput = SingleLiveEvent<Int?>()
    val selectedIndex: SingleLiveEvent<Int?> = selectedIndexInput

    private val wishesLiveData = MutableLiveData<List<WishItem>>()
    val wishes: MutableLiveData<List<WishItem>> = wishesLiveData
    private val messageLiveData = MutableLiveData<String>()
    val message: MutableLiveData<String> = messageLiveData
    private val loadingLiveData = MutableLiveData<Boolean?>()
    val loading: MutableLiveData<Boolean?> = loadingLiveData

    init {
        // Hands the use case a WishCountValueListener wrapping this view model.
        blessingUseCase.addWishCountPostChangeListener(WishCountValueListener(this))

        val wishes = ArrayList<WishItem>()
        // viewModelScope runs on the main thread, so the list is published there once getTopWishes
        // returns; observers see no wishes value before that.
        viewModelScope.launch {
            wishes.addAll(wishDataUseCase.getTopWishes())
            wishesLiveData.value = wishes
        }

        // message starts as an empty string and loading as true, both set on the main thread
        // during construction.
        message.value = ""
        loading.value = true
    }

    override fun onItemSelected(position: Int) {
        selectedIndexInput.value = position
    }

}
