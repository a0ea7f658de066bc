/*
 * Routes Google sign-in results for the cellphone registration fragment to the login module,
 * running each in a coroutine tied to the fragment's lifecycle.
 */
package com.privovio.loginlibrary.view.registery

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.auth.error.ClientIdNotSetException
import app.auth.error.SignInException
import app.result.AuthResult
import kotlinx.coroutines.launch

class EventHandlerLambda(private val fragment: RegistryCellphoneFragment) :
    (AuthResult) -> Unit {
    override fun invoke(event: AuthResult) {
        // An AuthResult that is neither Success nor Failure is ignored.
        if (event is AuthResult.Success) {
            fragment.lifecycleScope.launch {
                val loginModule = fragment.loginActivity?.loginModule
                // Hands the ID token over wrapped in Result.success. With no activity or login
                // module, the result is dropped.
                loginModule?.runExclusive(Result.success(event.idToken))
            }
        }
        else if (event is AuthResult.Failure) {
            fragment.lifecycleScope.launch {
                when (val throwable = event.throwable) {
                    is ClientIdNotSetException.DefaultClientIdNotSetException -> {
                        // This case is rethrown inside the coroutine instead of being passed to
                        // the login module.
                        throw throwable;
                    }
                    is SignInException.GoogleAuthFailedException -> {
                        // Google auth failures only show their message, and the login module is
                        // not told.
                        Toast.makeText(fragment.requireContext(), throwable.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                    else -> {
                        val loginModule = fragment.loginActivity?.loginModule
                        loginModule?.runExclusive(Result.failure(throwable))
                    }
                }
            }
        }
    }
}
