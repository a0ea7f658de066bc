/*
 * Checks a forgot-password verification code and email on the device, then asks the
 * forgot-password repository to verify that code for that address. The code is checked first, so a
 * request with both fields wrong reports SmsCodeFormatException.
 */
package com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword

import android.util.Patterns
import app.auth.error.EmailFormatException
import app.auth.error.SmsCodeFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository

class VerifyEmailCodeForgotPasswordUseCase(private val repository: ForgotPasswordRepository) {

    suspend operator fun invoke(verifyCode: String, email: String): Result<Unit> {
        return when {
            verifyCode.matches(Regex("^[0-9]+$")).not() -> Result.failure(SmsCodeFormatException())
            (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()).not() -> Result.failure(EmailFormatException())
            else -> repository.verifyTheCodeByEmail(email = email, code = verifyCode)
        }
    }

}
