/*
 * Turns a TokenResult into the next login step. A success passes the ID token to the activity's
 * loginModule for Google login. A failure is rethrown, shown as a toast, or handed to
 * loginModule.runExclusive as a failed Result. Both branches run in the fragment's lifecycleScope,
 * and the module calls are skipped when the activity is not a LoginLibraryMainActivity.
 */
package com.privovio.loginlibrary.view.registery

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import app.auth.error.ClientIdNotSetException
import app.auth.error.SignInException
import kotlinx.coroutines.launch
import app.login.state.TokenResult

class RegistryEmailEventHandler(private val fragment: RegistryEmailFragment) :
    (TokenResult) -> Unit {
    override fun invoke(event: TokenResult) {
        when (event) {
            is TokenResult.Success -> {
                fragment.lifecycleScope.launch {
                    val token = event.idToken
                    (fragment.activity as? LoginLibraryMainActivity)?.loginModule
                        ?.googleLogin(token)
                }
            }
            is TokenResult.Failure -> {
                fragment.lifecycleScope.launch {
                    val throwable = event.throwable
                    // A missing default client ID is not shown to the user; it is rethrown inside
                    // the launched coroutine and so escapes this handler.
                    if (throwable is ClientIdNotSetException.DefaultClientIdNotSetException) {
                        throw throwable
                    }

                    // Only Google auth failures become a short toast with the exception message;
                    // every other failure goes to the login module.
                    if (throwable is SignInException.GoogleAuthFailedException) {
                        Toast.makeText(
                            fragment.requireContext(),
                            throwable.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        (fragment.activity as? LoginLibraryMainActivity)?.loginModule
                            ?.runExclusive(
                                Result.failure(event.throwable)
                            )
                    }
                }
            }
            else -> Unit
        }
    }
}
