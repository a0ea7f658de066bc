/*
 * Wraps ProfileWeb phone calls as suspend functions run on the IO dispatcher: linking a verified
 * phone to an account, converting a guest account by SMS, and requesting and checking SMS
 * verification codes. Each method normalizes the country code and number through PhoneNumber,
 * calls the service, then folds its Result. Success becomes a fixed value, and failure is thrown
 * as an EventException carrying an ErrorType. The surrounding runCatching catches that throw,
 * along with any throw from normalize or the service, so callers get a failed Result instead. The
 * methods share only the service and dispatcher and need no call order.
 */
package com.privovio.loginlibrary.module.repository

import app.net.errors.ServerException
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.util.PhoneNumber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.ErrorType
import login2.EventException
import login2.VerifyData

class BindCellphoneRepository(private val service: ProfileWeb) {

    /**
     * Fixed to Dispatchers.IO rather than passed in, so every call here leaves the caller's
     * dispatcher.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun accountLinkCellphone(
        countryCode: String,
        cellphone: String,
        code: String,
    ): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            val phoneNumber = PhoneNumber(
                countryCode = countryCode,
                cellphone = cellphone
            ).normalize()

            service.linkPhoneDefault(phone = phoneNumber, code = code).fold(
                onSuccess = { true },
                onFailure = {
                    val errorType = if (it is ServerException && it.code != -1 && it.code == 3) {
                        ErrorType.VERIFY_CODE_WRONG
                    } else {
                        ErrorType.SERVER_ERROR
                    }
                    throw EventException(type = errorType)
                }
            )
        }
    }

    suspend fun convertGuestBySms(
        countryCode: String,
        cellphone: String,
        smsCode: String,
        newPassword: String
    ): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            val result = PhoneNumber(
                countryCode = countryCode,
                cellphone = cellphone
            ).normalize()
            service.convertGuestBySms(
                phone = result,
                code = smsCode,
                newPassword = newPassword,
                url = service.getConfig().getApiHost() + "profile/account/convertGuest/cellphone"
            ).fold(
                onSuccess = { true },
                onFailure = {
                    throw EventException(type = ErrorType.SERVER_ERROR)
                }
            )
        }
    }

    suspend fun getBindCellphoneVerifyCode(
        countryCode: String,
        cellphone: String
    ): Result<VerifyData> = withContext(ioDispatcher) {
        runCatching {
            val phoneNumber = PhoneNumber(
                countryCode = countryCode,
                cellphone = cellphone
            ).normalize()
            service.sendVerificationSmsDefault(phoneNumber).fold(
                onSuccess = { VerifyData(100, 100) },
                onFailure = { throwable ->
                    val errorType = if (throwable is ServerException) {
                        // Known server codes map to specific errors, so 9001 gives WRONG_FORMAT.
                        // Codes -1 and 2, and any unlisted code, fall back to SERVER_ERROR.
                        when (throwable.code) {
                            3 -> ErrorType.ALREADY_REGISTRY_MOBILE
                            4 -> ErrorType.GET_VERIFYCODE_FAILED
                            5 -> ErrorType.SEND_LETTER_FAILED
                            9001 -> ErrorType.WRONG_FORMAT
                            -1, 2 -> ErrorType.SERVER_ERROR
                            else -> ErrorType.SERVER_ERROR
                        }
                    } else {
                        ErrorType.SERVER_ERROR
                    }

                    throw EventException(type = errorType)
                }
            )
        }
    }

    suspend fun verifyBindCellphoneCode(
        countryCode: String,
        cellphone: String,
        verifyCode: String
    ): Result<Boolean> = withContext(ioDispatcher) {
        runCatching {
            val phoneNumber = PhoneNumber(
                countryCode = countryCode,
                cellphone = cellphone
            ).normalize()
            // Failures map as in accountLinkCellphone: code 3 means a wrong code, and anything
            // else is a server error.
            service.checkCodeSmsDefault(
                phone = phoneNumber,
                code = verifyCode
            ).fold(
                onSuccess = { true },
                onFailure = {
                    val errorType = if (it is ServerException && it.code != -1 && it.code == 3) {
                        ErrorType.VERIFY_CODE_WRONG
                    } else {
                        ErrorType.SERVER_ERROR
                    }
                    throw EventException(type = errorType)
                }
            )
        }
    }
}
