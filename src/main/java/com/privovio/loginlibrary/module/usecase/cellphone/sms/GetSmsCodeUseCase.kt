/*
 * Validates a phone number on the IO dispatcher, asks the profile service to send a verification
 * SMS to the number the validator returns, and returns that number. Any exception, whether a bad
 * format or a failed send, is caught by runCatching and comes back as a failed Result instead of
 * being thrown.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.sms

import app.auth.error.PhoneFormatException
import com.privovio.backend2.profile.service.ProfileWeb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import phonevalidation.PhoneValidator

class GetSmsCodeUseCase(private val profileService: ProfileWeb) {

  private val phoneValidator: PhoneValidator = PhoneValidator()
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
  suspend operator fun invoke(cellphone: String): Result<String> {
    return withContext(dispatcher) {
      runCatching {
        // The validator returns a pair: first says whether the number is acceptable, and second is
        // the phone value used for sending and returning.
        val validateResult = phoneValidator.validate(cellphone)
        if(validateResult.first.not()){
          throw PhoneFormatException()
        }
        val phone = validateResult.second
        // A failed send request is rethrown and reported as a failure
        profileService.sendVerificationSmsDefault(phone).getOrThrow()
        phone
      }

    }
  }
}
