/*
 * Holds the wish being edited, plus the preferences and repository the submit action uses. It also
 * holds the channels that action reports through. Each event channel is reachable under two
 * property names that refer to the same object.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

import androidx.lifecycle.MutableLiveData
import app.account.UserPreferences
import app.model.Wish
import app.remote.api.LoginRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.view.worship.wish.WishState

class WishViewModel(val interactor: UserPreferences, val navigator: LoginRepository, val wish: Wish) : DisposableViewModel() {

    val mutableResult = SingleLiveEvent<ViewState>()
    val result: SingleLiveEvent<ViewState> = mutableResult

    val mutableError = SingleLiveEvent<Throwable>()
    val error: SingleLiveEvent<Throwable> = mutableError

    val mutableMessage = SingleLiveEvent<String>()
    val message: SingleLiveEvent<String> = mutableMessage

    val mutableNavigation = SingleLiveEvent<WishState>()
    val navigation: SingleLiveEvent<WishState> = mutableNavigation

    /**
     * Set to false by the submit action's doFinally once the post completes, fails or is disposed,
     * so observers see loading end on every outcome.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val mutableSubtitle = MutableLiveData<String>()
}
