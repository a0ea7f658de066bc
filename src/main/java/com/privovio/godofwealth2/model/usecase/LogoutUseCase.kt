/*
 * Signs the user out. It clears the stored session key and the whole user preference file, then
 * resets profile and fortune fields to their defaults and sets the account state to logged out. It
 * then cancels the incense reminder, logs out through the model holder, clears the login library's
 * stored data, stops polling and cancels the unique "FortuneWorker" work.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.Application
import app.account.AccountState
import app.account.UserPreferences
import app.prefs.SeekPreferences
import androidx.core.content.edit
import androidx.work.WorkManager
import auth.SessionStore
import com.privovio.godofwealth2.model.ModelHolder
import com.privovio.loginlibrary.module.IsLatestPolling
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginPreferences
import login.DeviceType

class LogoutUseCase(
    val context: Application,
    val preferences: SeekPreferences,
    private val userSession: UserPreferences,
    private val notificationScheduler: IncenseBurningUseCase,
    private val sessionManager: SessionStore,
    private val facebookAuth: ModelHolder,
    private val loginUtil: LoginPreferences,
    private val loginModule: IsLatestPolling
) {
    fun logout() {
        sessionManager.saveSessionKey("")
        userSession.prefs.preferences.edit { clear() }
        userSession.apply {
            setAuthType(DeviceType.FREE.value)
            headImage = ""
            nickname = ""
            isLighted = false
            donatedAmount = 0
            // Written after the clear, so the key holds an explicit 0 after logout instead of
            // being absent.
            prefs.preferences.edit { putLong("incense_stick_time", 0L) }
            accountState = AccountState.LoggedOut
            fortuneName = ""
            fortuneBirthday = ""
            fortuneZodiac = ""
            fortuneSetting = false
        }

        notificationScheduler.cancelIncenseNotification()
        facebookAuth.logout()
        // The login library's login data: the stored tokens that the next start's auto login reads.
        LoginHelper.clearLoginData(context)

        loginModule.setPollingStatus(false)

        WorkManager.getInstance(context).cancelUniqueWork("FortuneWorker")
    }
}
