/*
 * Normalizes a phone number with PhoneValidator and, if it is valid, asks SignUpRepository to send
 * a verification code to the formatted number; otherwise it fails with a PhoneFormatException
 * carrying a message.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode

import app.auth.error.PhoneFormatException
import app.formatter.PhoneValidator
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository

class RequestCellphoneVerifyCodeUseCase(
    private val repository: SignUpRepository
) {

    private val phoneNumberFormatter = PhoneValidator()

    suspend operator fun invoke(
        phone: String
    ): Result<Unit> {

        val (isPhoneValid, formattedPhone) = phoneNumberFormatter.format(phone)
        if (!isPhoneValid) {
            return Result.failure(PhoneFormatException("電話號碼格式錯誤"))
        }
        return repository.requestVerifyCodeByCellPhone(formattedPhone)
    }
}
