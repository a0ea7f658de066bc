/*
 * Backs the reset-password step of the email forgot-password flow. restoreState loads the email
 * and verification code from a saved Bundle, and finishPassword later sends them with both typed
 * passwords to the reset use case. The result goes to the inherited events, either as a success
 * bundle holding the email and password or as an error holding the failure.
 */
package com.privovio.loginlibrary.view.password.email

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.view.password.PasswordViewModel
import kotlinx.coroutines.launch
import parameter.MemberGuid
import parameter.MemberId
import params.ScreenKeys
import tracking.PageEvent
import ka.PasswordEvent
import network.HttpClient

class EmailForgotPasswordPasswordViewModel(
    private val userProvider: HttpClient,
    private val resetPasswordUseCase: ResetEmailPasswordUseCase
) : PasswordViewModel() {

    override fun getTitleRes(): Int = R.string.loginlibrary_reset_password

    /**
     * Both values stay empty until restoreState runs, and a missing key also leaves them empty.
     */
    private var email: String = ""

    private var verifyCode: String = ""

    override fun restoreState(savedState: Bundle) {
        savedState.run {
            email = getString("email_param") ?: ""
            verifyCode = getString("verify_code_param") ?: ""
        }
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // The email is read once here, so the value sent and the value put in the success bundle
        // are the same.
        val request = email
        viewModelScope.launch {
            // The arguments are, in order, password, confirmation, verify code and email.
            resetPasswordUseCase(password, confirmPassword, verifyCode, request).fold(onSuccess = {
                events.setValue(PasswordEvent.SuccessEvent(bundleOf(
                            "email_param" to request,
                            "password_param" to password
                        )))
            }, onFailure = {
                events.setValue(PasswordEvent.ErrorEvent(it))
            })
        }
    }

    /**
     * Builds the tracking page event for this screen from the profile's member id and guid.
     */
    override fun createRequestInfo(): PageEvent {
        return PageEvent(
            screen = ScreenKeys.EMAIL_FORGOT_PASSWORD,
            memberId = MemberId(userProvider.getProfile().getMemberId()),
            memberGuid = MemberGuid(userProvider.getProfile().memberGuid)
        )
    }
}
