/*
 * Starts the forgot-password flow: the single argument, named countryCode, is passed to
 * PhoneValidator.format as a phone number, and only a valid formatted result is sent to
 * ForgotPasswordRepository.requestVerifyCodeByCellphone.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword

import app.auth.error.PhoneFormatException
import app.formatter.PhoneValidator
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository

class RequestCellphoneVerifyCodeForgotPasswordUseCase(
    private val repository: ForgotPasswordRepository
) {

    private val phoneNumberFormatter = PhoneValidator()

    suspend operator fun invoke(
        countryCode: String
    ): Result<Unit> {

        val (isPhoneValid, formattedPhone) = phoneNumberFormatter.format(countryCode)
        if (!isPhoneValid) {
            return Result.failure(PhoneFormatException())
        }
        return repository.requestVerifyCodeByCellphone(formattedPhone)
    }
}
