package com.privovio.loginlibrary.view.login

import androidx.fragment.app.Fragment
import loginmodel.LoginEvent

/**
 * Each sign-in outcome emits exactly one event: success with the user, or the error.
 */
suspend fun LoginViewModel.googleSignIn(fragment: Fragment) {
    googleSignInUseCase.login(fragment)
        .onSuccess { user ->
            _event.setValue(LoginEvent.LoginEventSuccess(user))
        }.onFailure { throwable ->
            _event.setValue(LoginEvent.LoginEventError(throwable))
        }
}
