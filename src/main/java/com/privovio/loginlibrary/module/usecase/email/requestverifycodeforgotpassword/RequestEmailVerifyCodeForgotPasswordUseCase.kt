/*
 * Applies the same device-side email check as the sign-up flow, but a passing address goes to the
 * forgot-password repository's verification-code request instead.
 */
package com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword

import android.util.Patterns
import app.auth.error.EmailFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository

class RequestEmailVerifyCodeForgotPasswordUseCase(private val repository: ForgotPasswordRepository) {

    suspend operator fun invoke(email: String): Result<Unit> {
        return if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // The repository's Result is returned unchanged, so its failures reach the caller
            // directly.
            repository.requestVerifyCodeByEmail(email)
        } else {
            Result.failure(EmailFormatException())
        }
    }

}
