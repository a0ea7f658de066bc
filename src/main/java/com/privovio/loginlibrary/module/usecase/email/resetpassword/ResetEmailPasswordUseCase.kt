/*
 * Validates a password reset request on the device before calling the forgot-password repository.
 * The checks run in a fixed order and stop at the first failure, so a caller sees only one error
 * even when several inputs are bad.
 */
package com.privovio.loginlibrary.module.usecase.email.resetpassword

import android.util.Patterns
import app.auth.error.EmailFormatException
import app.auth.error.PasswordFormatException
import app.auth.error.PasswordMismatchException
import app.auth.error.SmsCodeFormatException
import validator.EmailValidator
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository

class ResetEmailPasswordUseCase(private val repository: ForgotPasswordRepository) {

    private val validator = EmailValidator()

    suspend operator fun invoke(password: String, confirmPassword: String, verifyCode: String, email: String): Result<Unit> {
        // For example, a valid password with a different confirmation and the code "12a" yields
        // only PasswordMismatchException.
        return when {
            validator.isValid(password).not() -> Result.failure(PasswordFormatException())
            password != confirmPassword -> Result.failure(PasswordMismatchException())
            // Accepts one or more ASCII digits with no length limit, so an empty code fails.
            verifyCode.matches(Regex("^[0-9]+$")).not() -> Result.failure(SmsCodeFormatException())
            (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()).not() -> Result.failure(EmailFormatException())
            else -> repository.resetPasswordByEmail(email = email, password = password, code = verifyCode)
        }
    }

}
