/*
 * Runs the login library's auto-login through loginModule.singleLoginFlow. Its error callback
 * reports the failure to Crashlytics, clears the stored login data, logs out, empties the logout
 * preferences and puts the launch state back to LaunchStateFirst.
 */
package com.privovio.godofwealth2.view.launch

import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.util.LoginHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import state.LaunchState

internal class AutoLoginCoroutine(
        private val loginModule: LoginModule,
        private val viewModel:LaunchViewModel
    ) {
    suspend operator fun invoke() {
        // The library class of the same name does the actual work. This wrapper changes app state
        // only inside the error callback and leaves the success path to the library.
        loginModule.singleLoginFlow(
            com.privovio.loginlibrary.module.AutoLoginCoroutine(
                loginModule = loginModule,
                errorCallback = {
                    val message = "Auto login failed with login library."
                    val exception = Exception(message)
                    FirebaseCrashlytics
                        .getInstance()
                        .recordException(exception)

                    val logoutUseCase = viewModel.logoutUseCase
                    LoginHelper.clearLoginData(logoutUseCase.context)
                    logoutUseCase.logout()
                    val editor = logoutUseCase.preferences.prefs.edit()
                    editor.clear()
                    editor.apply()
                    viewModel.mutableLaunchState.value = LaunchState.LaunchStateFirst
                }
            )
        )
    }
}
