/*
 * Keeps a LiveData snapshot of the user's profile, read from UserPreferences at construction and
 * again on each refreshState call.
 */
package com.privovio.godofwealth2.view.setting.haslogin

import app.account.UserPreferences
import androidx.lifecycle.MutableLiveData
import profile.ProfileState
import app.viewmodel.DisposableViewModel

class HasLoginViewModel(
    val repository: UserPreferences
) : DisposableViewModel() {
    private val state = MutableLiveData<ProfileState>()

    /**
     * Runs after state is created, since Kotlin initialises members in declaration order; above
     * it, refreshState would hit a null field.
     */
    init {
        refreshState()
    }

    val stateData: MutableLiveData<ProfileState> = state

    fun refreshState() {
        // Must run on the main thread, as MutableLiveData.setValue requires.
        state.setValue(
            ProfileState(
                nickname = repository.nickname,
                headImage = repository.headImage,
                isAuthrize = repository.isAuthorized(),
                donatedAmount = repository.donatedAmount
            )
        )
    }
}
