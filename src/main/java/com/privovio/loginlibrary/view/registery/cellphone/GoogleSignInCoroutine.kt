/*
 * Runs the Google sign-in use case for a fragment and publishes the outcome on the view model's
 * googleSignInState. The result is wrapped as AuthResult Success or Failure, and invoke must be
 * called from a coroutine.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import androidx.fragment.app.Fragment
import app.result.AuthResult

class GoogleSignInCoroutine(
    private val viewModel: RegistryCellphoneViewModel,
    private val fragment: Fragment
) {
    suspend operator fun invoke() {
        val googleResult = viewModel.googleSignInUseCase.login(fragment)
        googleResult.onSuccess {
            viewModel.googleSignInState.setValue(AuthResult.Success(it))
        }.onFailure {
            viewModel.googleSignInState.setValue(AuthResult.Failure(it))
        }
    }
}
