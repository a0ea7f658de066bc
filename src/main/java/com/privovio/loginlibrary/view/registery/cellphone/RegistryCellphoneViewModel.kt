/*
 * Holds the state of cellphone registration. SMS code requests go through
 * RequestVerifyCodeCoroutine and land on verifyCodeState. Google sign-in outcomes land on
 * googleSignInState through GoogleSignInCoroutine. Activity results are forwarded to the Google
 * sign-in use case.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import activityresult.ActivityResultHandler
import kotlinx.coroutines.launch
import login2.SimpleTimestampedLiveData
import app.result.AuthResult
import app.result.Result as VerifyCodeResult

class RegistryCellphoneViewModel(
    val googleSignInUseCase: GoogleSignInUseCase,
    val requestVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : ViewModel(),
    ActivityResultHandler {
    val verifyCodeState = SimpleTimestampedLiveData<VerifyCodeResult>()
    /**
     * Returns the very same object as verifyCodeState, so observers of either name see identical
     * values.
     */
    val verifyCodeStates: SimpleTimestampedLiveData<VerifyCodeResult>
        get() = verifyCodeState

    val googleSignInState = SimpleTimestampedLiveData<AuthResult>()
    val googleSignInStates: SimpleTimestampedLiveData<AuthResult>
        get() = googleSignInState

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // The Boolean is the use case's own answer, passed through unchanged.
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Asks for the SMS code of the number typed on the register page; the answer comes on
     * verifyCodeState. The use case formats the number itself.
     */
    fun preCheck(cellphoneNumber: String, countryCode: String) {
        // Launched in viewModelScope, so a pending request is cancelled when the view model is
        // cleared.
        viewModelScope.launch { RequestVerifyCodeCoroutine(this@RegistryCellphoneViewModel, cellphoneNumber)() }
    }
}
