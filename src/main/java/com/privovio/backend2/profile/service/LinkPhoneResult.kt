package com.privovio.backend2.profile.service

import auth.DialogBuilder
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import network.ResponseUtils

internal suspend fun ProfileWebImpl.linkPhone(
    url: String,
    code: String,
    phone: String
): Result<Unit> = runCatching {
    // Built before the request, so a failure reading the token config returns a failure without
    // calling the API.
    val token = DialogBuilder.buildAuthorization(tokenProvider.getConfig())
    val body = LinkPhoneRequestBody(
        countryCode = code,
        phone = phone
    )
    val data = api.linkPhone(
        url = url,
        token = token,
        body = body
    )
    ResponseUtils.check(
        response = data,
        gson = gson
    )
    Unit
}
