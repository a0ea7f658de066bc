/*
 * Backs the password step of email sign-up. restoreState loads the cellphone and registration code
 * from a saved Bundle, and finishPassword passes them with both typed passwords to the
 * finish-sign-up use case. A success bundle with the cellphone and password, or an error with the
 * failure, is then set on the inherited events.
 */
package com.privovio.loginlibrary.view.password.email

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.view.password.PasswordViewModel
import kotlinx.coroutines.launch
import parameter.MemberGuid
import parameter.MemberId
import params.ScreenKeys
import tracking.PageEvent
import ka.PasswordEvent
import network.HttpClient

class EmailRegistryPasswordViewModel(
    private val userProvider: HttpClient,
    private val registerUseCase: FinishEmailSignUpUseCase
) : PasswordViewModel() {

    override fun getTitleRes(): Int = R.string.loginlibrary_registry

    private var cellphone: String = ""

    /**
     * Stays empty if restoreState never ran or the Bundle lacks the key, and it is then sent as an
     * empty string.
     */
    private var registrationCode: String = ""

    override fun restoreState(savedState: Bundle) {
        savedState.run {
            cellphone = getString("cellphone_param") ?: ""
            registrationCode = getString("registration_code_param") ?: ""
        }
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // Read before the coroutine starts, so the request and the success bundle carry one
        // cellphone value.
        val request = cellphone
        viewModelScope.launch {
            registerUseCase(password, confirmPassword, registrationCode, request).fold(onSuccess = {
                events.setValue(PasswordEvent.SuccessEvent(bundleOf(
                            "cellphone_param" to request,
                            "password_param" to password
                        )))
            }, onFailure = {
                events.setValue(PasswordEvent.ErrorEvent(it))
            })
        }
    }

    /**
     * Page event tagged with the registry-password screen key and the current profile's member id
     * and guid.
     */
    override fun createRequestInfo(): PageEvent {
        return PageEvent(
            screen = ScreenKeys.REGISTRY_PASSWORD,
            memberId = MemberId(userProvider.getProfile().getMemberId()),
            memberGuid = MemberGuid(userProvider.getProfile().memberGuid)
        )
    }
}
