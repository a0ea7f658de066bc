/*
 * Validates the inputs for finishing a cellphone sign-up and, only when every check passes, hands
 * them to SignUpRepository.finishSignUpByCellPhone. The checks run in a fixed order, and the first
 * one that fails returns its exception in Result.failure without reaching the repository.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.finishsignup

import app.auth.error.PasswordFormatException
import app.auth.error.PasswordMismatchException
import app.auth.error.PhoneFormatException
import app.auth.error.RegisterCodeFormatException
import app.formatter.PhoneValidator
import validator.EmailValidator
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository

class FinishCellphoneSignUpUseCase(
    private val repository: SignUpRepository
) {

    private val phoneNumberFormatter = PhoneValidator()
    private val accountValidator = EmailValidator()

    suspend operator fun invoke(
        email: String,
        confirmEmail: String,
        registerCode: String,
        phone: String
    ): Result<Unit> {

        // The email argument is checked with EmailValidator, a failure is reported as
        // PasswordFormatException, and the same value is later sent as the password.
        if (!accountValidator.isValid(email)) {
            return Result.failure(PasswordFormatException())
        }
        if (email != confirmEmail) {
            return Result.failure(PasswordMismatchException())
        }
        // Only emptiness is checked, so a code of spaces passes.
        if (registerCode.isEmpty()) {
            return Result.failure(RegisterCodeFormatException())
        }
        // format returns a pair, and the second part, not the raw phone, is sent on.
        val (isPhoneValid, formattedPhone) = phoneNumberFormatter.format(phone)
        if (!isPhoneValid) {
            return Result.failure(PhoneFormatException())
        }
        return repository.finishSignUpByCellPhone(phone = formattedPhone, verifyCode = registerCode, password = email)
    }
}
