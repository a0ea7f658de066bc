/*
 * Links a phone to the signed-in account by sending the code and phone with a bearer header built
 * from the access token. The reply is passed to checkResponse.
 */
package com.privovio.backend2.profile.service

import auth.createAuthorizationBearer
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import handler.checkResponse

internal suspend fun ProfileWebImpl.linkPhone(
    url: String,
    code: String,
    phone: String
): Result<Unit> = runCatching {
    // If reading the token throws, the call fails before any request is sent.
    val token = createAuthorizationBearer(tokenProvider.getAccessToken())
    val body = LinkPhoneRequestBody(
        code = code,
        phone = phone
    )
    val data = api.linkPhone(
        url = url,
        authorization = token,
        body = body
    )
    data.checkResponse(
        gson = gson
    )
    // Success carries no response data.
    Unit
}
