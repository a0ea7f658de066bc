/*
 * Requests an email registration code after checking that the digits-only value and the email
 * address are well formed. The repository receives those digits as the captcha token.
 */
package com.privovio.loginlibrary.module.usecase.email.getregistrationcode

import android.util.Patterns
import app.auth.error.EmailFormatException
import app.auth.error.SmsCodeFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository

class GetEmailRegistrationCodeUseCase(private val signUpRepository: SignUpRepository) {

  private val numberRegex = Regex("^[0-9]+$")

  suspend operator fun invoke(code: String , email : String) : Result<String>{
    if (!numberRegex.matches(code)){
      return Result.failure(SmsCodeFormatException())
    }
    if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
      return Result.failure(EmailFormatException())
    }
    // The parameter named code is passed as captchaToken, and the repository's Result is returned
    // directly.
    return signUpRepository.getRegistrationCodeByEmail(email = email, captchaToken = code)
  }
}
