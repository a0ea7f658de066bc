package com.privovio.loginlibrary.view.login

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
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

/**
 * The Google sign-in as a coroutine block, for a caller that launches it in its own scope.
 */
fun GoogleSignInContinuation(viewModel: LoginViewModel, fragment: Fragment, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.googleSignIn(fragment)
}
