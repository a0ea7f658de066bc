/*
 * Checks that a forgot-password SMS code is all digits and that the phone number passes
 * validation, then asks the repository to verify the code against the validated number. Format
 * errors return a failure without reaching the repository.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword

import app.auth.error.PhoneFormatException
import app.auth.error.SmsCodeFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import phonevalidation.PhoneValidator

class VerifyCellphoneCodeForgotPasswordUseCase(private val forgotPasswordRepository: ForgotPasswordRepository) {

  /**
   * Anchored at both ends, so an empty code or any non-digit, such as "12a4", fails.
   */
  private val numberRegex = Regex("^[0-9]+$")
  private val phoneValidator = PhoneValidator()

  suspend operator fun invoke(code: String , cellphone : String) : Result<Unit>{
    if (!numberRegex.matches(code)){
      return Result.failure(SmsCodeFormatException())
    }
    val pairPhoneResult = phoneValidator.validate(cellphone)
    if (!pairPhoneResult.first){
      return Result.failure(PhoneFormatException())
    }
    return forgotPasswordRepository.verifyTheCodeByCellphone(cellphone = pairPhoneResult.second, code = code)

  }

}
