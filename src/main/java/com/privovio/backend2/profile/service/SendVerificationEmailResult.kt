/*
 * Asks the server to send a verification email to the given address, using a bearer token from
 * tokenProvider. The reply is checked by checkResponse, and success yields Unit.
 */
package com.privovio.backend2.profile.service

import auth.createAuthorizationBearer
import com.privovio.backend2.profile.service.api.sendverificationemail.SendVerificationEmailRequestBody
import handler.checkResponse

internal suspend fun ProfileWebImpl.sendVerificationEmail(
    url: String,
    email: String
): Result<Unit> = runCatching {
    // The token is fetched on each call rather than cached here.
    val token = createAuthorizationBearer(tokenProvider.getAccessToken())
    val body = SendVerificationEmailRequestBody(email = email)
    val response = api.sendVerificationEmail(
        url = url,
        authorization = token,
        body = body
    )
    response.checkResponse(
        gson = gson
    )
    Unit
}
