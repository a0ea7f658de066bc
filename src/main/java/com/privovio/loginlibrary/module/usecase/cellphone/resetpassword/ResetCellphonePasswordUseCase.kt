/*
 * Validates a cellphone password reset in four ordered steps and, if all pass, calls
 * ForgotPasswordRepository.resetPasswordByCellphone with the formatted phone, the code and the
 * email value as the password. Any failed step returns its own exception in Result.failure.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.resetpassword

import app.auth.error.PasswordFormatException
import app.auth.error.PasswordMismatchException
import app.auth.error.PhoneFormatException
import app.auth.error.SmsCodeFormatException
import app.formatter.PhoneValidator
import validator.EmailValidator
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository

class ResetCellphonePasswordUseCase(
    private val repository: ForgotPasswordRepository
) {
    private val phoneNumberFormatter = PhoneValidator()
    private val accountValidator = EmailValidator()

    suspend operator fun invoke(
        email: String,
        confirmEmail: String,
        verifyCode: String,
        phone: String
    ): Result<Unit> {

        if (!accountValidator.isValid(email)) {
            return Result.failure(PasswordFormatException())
        }
        if (email != confirmEmail) {
            return Result.failure(PasswordMismatchException())
        }
        // The code must be one or more ASCII digits: "0123" passes, while "12a" and "" fail.
        if (!"^[0-9]+$".toRegex().matches(verifyCode)) {
            return Result.failure(SmsCodeFormatException())
        }
        val (isPhoneValid, formattedPhone) = phoneNumberFormatter.format(phone)
        if (!isPhoneValid) {
            return Result.failure(PhoneFormatException())
        }
        // The formatted phone from the pair is sent, not the raw input.
        return repository.resetPasswordByCellphone(cellphone = formattedPhone, password = email, code = verifyCode)
    }
}
