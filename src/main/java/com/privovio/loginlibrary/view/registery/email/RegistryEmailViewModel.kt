/*
 * Holds the state of the email registration screen, plus the two use cases that produce it. That
 * state covers loading, input errors, the verify-code request outcome and the Google sign-in
 * outcome. RequestVerifyCodeContinuation and GoogleSignInContinuation take their use case from
 * here and write their results back into these fields, which the screen observes.
 */
package com.privovio.loginlibrary.view.registery.email

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.login.state.EmailResult
import app.login.state.LoginInputState
import app.login.state.TokenResult
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import activityresult.ActivityResultHandler
import login2.SimpleTimestampedLiveData

class RegistryEmailViewModel(
    val googleSignInUseCase: GoogleSignInUseCase,
    val requestVerifyCodeUseCase: RequestEmailVerifyCodeUseCase
) : ViewModel(),
    ActivityResultHandler {

    val loading: SimpleTimestampedLiveData<Boolean> = SimpleTimestampedLiveData<Boolean>()

    /**
     * This is the same object as loading, not a copy, so a value set through either name reaches
     * observers of both. The other Event pairs below work the same way.
     */
    val loadingEvent: SimpleTimestampedLiveData<Boolean> = loading

    val error: MutableLiveData<LoginInputState> = MutableLiveData<LoginInputState>()

    val errorEvent: MutableLiveData<LoginInputState> = error

    val verifyCodeRequestResult: SimpleTimestampedLiveData<EmailResult> = SimpleTimestampedLiveData<EmailResult>()

    val verifyCodeRequestEvent: SimpleTimestampedLiveData<EmailResult> = verifyCodeRequestResult

    val signInResult: SimpleTimestampedLiveData<TokenResult> = SimpleTimestampedLiveData<TokenResult>()

    val signInEvent: SimpleTimestampedLiveData<TokenResult> = signInResult

    /**
     * Forwards every activity result to the Google sign-in use case and returns that use case's
     * Boolean unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return googleSignInUseCase.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data
        )
    }
}
