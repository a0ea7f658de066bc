/*
 * Turns the stored account state into a page event: Setting for LoggedIn, and Login for any other
 * state.
 */
package com.privovio.godofwealth2.view.setting.root

import app.account.AccountState
import app.account.UserPreferences
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent

class SettingRootViewModel(
    private val repository: UserPreferences
) : DisposableViewModel() {
    private val _pageState = SingleLiveEvent<Page>()
    val pageStateData: SingleLiveEvent<Page> = _pageState

    internal fun refreshState() {
        val isLogin = repository.accountState == AccountState.LoggedIn
        if (isLogin.not()) {
            pageState.setValue(Page.Login)
        } else {
            pageState.setValue(Page.Setting)
        }
    }

    /**
     * Same object as pageStateData; the activity observes that name, while refreshState writes
     * through this one.
     */
    internal val pageState: SingleLiveEvent<Page>
        get() = _pageState
}
