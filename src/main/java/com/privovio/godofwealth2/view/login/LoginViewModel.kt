/*
 * Logs in with the notification token saved in preferences, copies the returned account fields
 * into UserPreferences and reports the outcome through loginStateLiveData. login() runs on
 * viewModelScope, so it is cancelled if the ViewModel is cleared before the request finishes. On
 * failure only the Failure state and a log line are produced, and nothing is written to
 * preferences. On success every preference write happens before Success is posted, and
 * loginModule.start() then runs on GlobalScope, outside this ViewModel's lifetime.
 */
package com.privovio.godofwealth2.view.login

import app.account.UserPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.usecase.LightUpUseCase
import com.privovio.loginlibrary.module.IsLatestPolling
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import login.AppUtils
import app.remote.api.LoginRepository

class LoginViewModel(
    private val userPreferences: UserPreferences,
    private val loginRepository: LoginRepository,
    private val postLoginUseCase: LightUpUseCase,
    private val loginModule: IsLatestPolling,
) : ViewModel() {

    sealed class LoginState {
        object Success : LoginState()
        object Failure : LoginState()
    }

    /**
     * Only login() writes this, and the view reads it through the read-only property below.
     * Setting value is allowed here because viewModelScope runs on the main dispatcher.
     */
    private val loginState = MutableLiveData<LoginState>()
    val loginStateLiveData: LiveData<LoginState> = loginState

    fun login() {
        viewModelScope.launch {
            // If the preference is missing, the token is an empty string and the request is still
            // sent with it.
            val token = userPreferences.loginUtil.getPrefs()
                .getString("loginLibrary_notificationToken", "").orEmpty()

            val loginResult = loginRepository.loginWithNotificationToken(token = token)

            // The coroutine returns here, so stored account values from an earlier login stay
            // unchanged when this call fails.
            loginResult.exceptionOrNull()?.let {

                loginState.value = LoginState.Failure
                AppLogger.log("GodOfWealth login failed with $it.")
                return@launch
            }

            // This cannot throw, because the failure case has already returned.
            val body = loginResult.getOrThrow()

            val status = body.data?.is_paid_member?.status
            // Only a status of exactly 1 cancels the light-up, and a null or other status leaves
            // it alone.
            if (status == 1) {
                postLoginUseCase.cancelLightUp()
            }
            // When data is null, the values below fall back to false, 0 or an empty string and
            // overwrite whatever was stored.
            val isLightedUp = body.data?.isLightedUp ?: false
            userPreferences.isLighted = isLightedUp

            val donatedAmount = body.data?.donated_amount ?: 0
            userPreferences.donatedAmount = donatedAmount

            val account = body.data?.email.orEmpty()
            // The account is stored twice: as a raw "account" string preference and through
            // userPreferences.account.
            AppUtils.putStringPref(
                preferences = userPreferences.prefs.preferences,
                "account",
                account
            )
            userPreferences.account = account

            val nickname = body.data?.nickName.orEmpty()
            userPreferences.nickname = nickname

            val imagePath = body.data?.imagePath.orEmpty()
            userPreferences.headImage = imagePath

            val authType = body.data?.is_paid_member?.status ?: 0
            userPreferences.setAuthType(authType = authType)

            loginState.value = LoginState.Success
            // This runs on IO and is not cancelled when the ViewModel is cleared.
            GlobalScope.launch(Dispatchers.IO) { loginModule.start() }
        }
    }
}
