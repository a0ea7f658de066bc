/*
 * Checks a country code and a phone number, then requests a registration code from
 * SignUpRepository, returning its Result<String> or the failure from the first check that rejects
 * the input.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode

import app.auth.error.PhoneFormatException
import app.auth.error.SmsCodeFormatException
import app.formatter.PhoneValidator
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository

class GetCellphoneRegistrationCodeUseCase(
    private val repository: SignUpRepository
) {

    private val phoneNumberFormatter = PhoneValidator()

    suspend operator fun invoke(
        countryCode: String,
        phone: String
    ): Result<String> {

        // The anchored pattern needs one or more ASCII digits, so "886" passes while "+886" or ""
        // fails with SmsCodeFormatException.
        if (!"^[0-9]+$".toRegex().matches(countryCode)) {
            return Result.failure(SmsCodeFormatException())
        }
        val (isPhoneValid, formattedPhone) = phoneNumberFormatter.format(phone)
        if (!isPhoneValid) {
            return Result.failure(PhoneFormatException())
        }
        // The country code is sent as captchaToken.
        return repository.getRegistrationCodeByCellPhone(phone = formattedPhone, captchaToken = countryCode)
    }
}
