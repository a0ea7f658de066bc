package com.privovio.loginlibrary.view.login

import android.content.Intent
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCaseImpl
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.util.LoginPreferences
import loginmodel.LoginEvent
import loginmodel.LoginState
import activityresult.ActivityResultHandler
import login2.SimpleTimestampedLiveData

/**
 * Holds login state and events, and forwards activity results to Google sign-in.
 */
class LoginViewModel internal constructor(
    val googleSignInUseCase: GoogleSignInUseCase,
    checkInputUseCase: CheckInputUseCaseImpl,
    val utils: LoginPreferences
) : ViewModel(), ActivityResultHandler {
    /**
     * Exposed as the interface type, so callers depend only on CheckInputUseCase.
     */
    val checkInputUseCase: CheckInputUseCase = checkInputUseCase

    // region event
    val _event = SimpleTimestampedLiveData<LoginEvent>()
    /**
     * The same instance as _event. _event cannot be private because extension functions assign to
     * it.
     */
    val event: SimpleTimestampedLiveData<LoginEvent> = _event

    // endregion
    // region state
    val _state = SimpleTimestampedLiveData<LoginState>()
    val state: SimpleTimestampedLiveData<LoginState> = _state
    // endregion

    /**
     * Checks the account and password for the login button: an e-mail address is checked for the
     * e-mail login, any other account for the phone login; [state] gets the answer.
     */
    fun login(account: String, password: String) {
        viewModelScope.launch {
            if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) canLoginWithEmail(account, password)
            else canLoginWithCellphone(account, password)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The returned flag comes only from Google sign-in. No other handler sees results here.
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }
}
