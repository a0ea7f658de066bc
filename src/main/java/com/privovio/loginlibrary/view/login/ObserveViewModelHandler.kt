/*
 * Turns LoginEvent values into fragment actions, each run in a coroutine launched on the
 * fragment's lifecycleScope. Successes and most errors go to loginModule.runExclusive as a Result.
 * A missing default client id is rethrown, and a failed Google auth only shows a toast.
 */
package com.privovio.loginlibrary.view.login

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.auth.error.ClientIdNotSetException
import app.auth.error.SignInException
import loginmodel.LoginEvent
import kotlinx.coroutines.launch

class ObserveViewModelHandler(
    private val fragment: LoginFragment
) : (LoginEvent) -> Unit {

    override fun invoke(event: LoginEvent) {
        when (event) {
            is LoginEvent.LoginEventSuccess -> {
                fragment.lifecycleScope.launch {
                    // Skipped silently when loginActivity or loginModule is null.
                    fragment.loginActivity?.loginModule?.runExclusive(Result.success(event.value))
                }
            }
            is LoginEvent.LoginEventError -> {
                fragment.lifecycleScope.launch {
                    val err = event.throwable
                    when {
                        // Thrown inside the launched coroutine, so it surfaces through
                        // lifecycleScope, not from invoke.
                        err is ClientIdNotSetException.DefaultClientIdNotSetException -> throw err
                        err is SignInException.GoogleAuthFailedException -> {
                            Toast.makeText(
                                fragment.requireContext(),
                                err.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        else -> fragment.loginActivity?.loginModule
                            ?.runExclusive(Result.failure(err))
                    }
                }
            }
            else -> {
            }
        }
    }
}
