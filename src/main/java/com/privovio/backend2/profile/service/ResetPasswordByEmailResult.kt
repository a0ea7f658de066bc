/*
 * Resets a password with an emailed code, sending no authorization header. The reply is only
 * checked, and any exception along the way becomes a failed Result.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.resetpasswordemail.ResetPasswordByEmailRequestBody
import handler.checkResponse

internal suspend fun ProfileWebImpl.resetPasswordByEmail(
    url: String,
    code: String,
    email: String,
    newPassword: String
): Result<Unit> = runCatching {
    val body = ResetPasswordByEmailRequestBody(
        code = code,
        email = email,
        password = newPassword
    )
    val response = api.resetPasswordByEmail(
        url = url,
        body = body
    )
    response.checkResponse(
        gson = gson
    )
    // Callers learn only whether the reset went through.
    Unit
}
