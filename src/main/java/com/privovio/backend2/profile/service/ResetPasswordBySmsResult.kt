/*
 * Resets a password with a code sent by SMS. The phone goes in the cellphone field and the new
 * password in password. The reply is checked, and any throw becomes a failed Result.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.resetpassword.ResetPasswordBySmsRequestBody
import handler.checkResponse

internal suspend fun ProfileWebImpl.resetPasswordBySms(
    url: String,
    code: String,
    phone: String,
    newPassword: String
): Result<Unit> = runCatching {
    val body = ResetPasswordBySmsRequestBody(
        code = code,
        cellphone = phone,
        password = newPassword
    )
    val data = api.resetPasswordBySms(
        url = url,
        body = body
    )
    // If checkResponse throws, runCatching returns that exception as the failure.
    data.checkResponse(
        gson = gson
    )
    Unit
}
