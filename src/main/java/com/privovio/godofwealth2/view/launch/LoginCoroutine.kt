/*
 * Logs in to the server with the stored notification token. On success it copies the returned
 * profile into userPreferences, starts the login library's polling client in the background and
 * moves to LaunchStateSecond. On failure it runs the same cleanup as the auto-login error callback
 * and returns to LaunchStateFirst.
 */
package com.privovio.godofwealth2.view.launch

import com.privovio.loginlibrary.util.LoginHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import state.LaunchState

class LoginCoroutine(
        private val viewModel:LaunchViewModel
    ) {
    suspend operator fun invoke() {

        // A missing token, or a null from getString, becomes an empty string, so the login is
        // still attempted.
        val notificationToken = viewModel.userPreferences.loginUtil.getPrefs()
            .getString("loginLibrary_notificationToken", "") ?: ""
        val result = viewModel.loginRepository.login(notificationToken = notificationToken)
        if(result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked. Each field falls back to
            // false, 0 or an empty string when data or the field is null, so old values are always
            // overwritten.
            val globalUserInfoJsonModel = result.getOrThrow()

            viewModel.userPreferences.isLighted = globalUserInfoJsonModel.data?.isLightedUp ?: false
            viewModel.userPreferences.donatedAmount = globalUserInfoJsonModel.data?.donated_amount ?: 0

            val email = globalUserInfoJsonModel.data?.email ?: ""
            viewModel.userPreferences.account = email
            viewModel.userPreferences.nickname = globalUserInfoJsonModel.data?.nickName ?: ""
            val imagePath = globalUserInfoJsonModel.data?.imagePath ?: ""
            viewModel.userPreferences.headImage = imagePath

            // start() runs on Dispatchers.IO in GlobalScope, so it is not tied to this view model,
            // and invoke sets the state without waiting for it.
            GlobalScope.launch(Dispatchers.IO) {
                viewModel.loginLibraryClient.start()
            }

            viewModel.mutableLaunchState.value = LaunchState.LaunchStateSecond

        } else {
            val logoutUseCase = viewModel.logoutUseCase
            LoginHelper.clearLoginData(logoutUseCase.context)
            logoutUseCase.logout()
            // apply saves the cleared preferences asynchronously, while the state change below
            // happens at once.
            val editor = logoutUseCase.preferences.prefs.edit()
            editor.clear()
            editor.apply()
            viewModel.mutableLaunchState.value = LaunchState.LaunchStateFirst
        }
    }
}
