/*
 * Holds the dependencies the launch coroutines read and the observable outputs they write: two
 * one-shot events and the launch state LiveData. The init block configures the global Setting with
 * an app id, a client id and a server domain during construction, before any other member is used.
 */
package com.privovio.godofwealth2.view.launch

import androidx.lifecycle.MutableLiveData
import app.account.UserPreferences
import app.remote.api.LoginRepository
import app.remoteconfig.ForumBannerStore
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.usecase.LogoutUseCase
import com.privovio.godofwealth2.model.usecase.SettingsHolder
import com.privovio.loginlibrary.module.IsLatestPolling
import org.koin.core.context.GlobalContext
import state.AppStatus2
import state.LaunchState

class LaunchViewModel(
    val userPreferences: UserPreferences,
    val loginRepository:LoginRepository,
    val setting:Setting,
    val accountUseCase: SettingsHolder,
    val logoutUseCase: LogoutUseCase,
    val localPreferenceStore: ForumBannerStore,
    val loginLibraryClient: IsLatestPolling
    ):DisposableViewModel() {

    val mutableUserEvent = SingleLiveEvent<ViewState>()
    val userEvent : SingleLiveEvent<ViewState> = mutableUserEvent

    val mutableNavigationEvent = SingleLiveEvent<AppStatus2>()
    val navigationEvent : SingleLiveEvent<AppStatus2> = mutableNavigationEvent

    /**
     * launchState is the same instance as mutableLaunchState. LoginCoroutine and the auto-login
     * error callback set it to LaunchStateFirst or LaunchStateSecond.
     */
    val mutableLaunchState = MutableLiveData<LaunchState>()
    val launchState : MutableLiveData<LaunchState> = mutableLaunchState

    init {
        // This Setting comes from Koin's global container, and this local shadows the
        // constructor's setting property inside init.
        val setting = GlobalContext.get().get<Setting>()

        setting.setAppId(50)
        setting.setClientId("YOUR_CLIENT_ID")
        setting.setDomainUrl(com.privovio.godofwealth2.di.ServerAddress.of("https://www.app-backend.example/"))
    }

}
