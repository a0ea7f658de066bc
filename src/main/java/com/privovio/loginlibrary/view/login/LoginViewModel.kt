package com.privovio.loginlibrary.view.login

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.b1_2
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCaseImpl
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.util.LoginPreferences
import decoder.ChunkDecoder
import loginmodel.LoginEvent
import loginmodel.LoginState
import activityresult.ActivityResultHandler
import login2.SimpleTimestampedLiveData

/**
 * Holds login state and events, and forwards activity results to Google sign-in.
 */
class LoginViewModel(
    val googleSignInUseCase: GoogleSignInUseCase,
    checkInputUseCase: CheckInputUseCaseImpl,
    val coroutineScope: b1_2,
    val storage: ChunkDecoder,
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The returned flag comes only from Google sign-in. No other handler sees results here.
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }
}
