/*
 * Checks an email address on the device before asking the sign-up repository to send it a
 * verification code, so malformed input never reaches the repository.
 */
package com.privovio.loginlibrary.module.usecase.email.requestverifycode

import android.util.Patterns
import app.auth.error.EmailFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository

class RequestEmailVerifyCodeUseCase(private val repository: SignUpRepository) {

    suspend operator fun invoke(email: String): Result<Unit> {
        // Empty or malformed input returns EmailFormatException without a repository call.
        return if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            repository.requestVerifyCodeByEmail(email)
        } else {
            Result.failure(EmailFormatException())
        }
    }

}
