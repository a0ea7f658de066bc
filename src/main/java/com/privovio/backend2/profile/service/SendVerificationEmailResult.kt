package com.privovio.backend2.profile.service

import auth.DialogBuilder
import com.privovio.backend2.profile.service.api.sendverificationemail.SendVerificationEmailRequestBody
import network.ResponseUtils

internal suspend fun ProfileWebImpl.sendVerificationEmail(
    url: String,
    email: String
): Result<Unit> = runCatching {
    // Token is built first; if that throws, the email request is never sent and a failed Result is
    // returned.
    val token = DialogBuilder.buildAuthorization(tokenProvider.getConfig())
    val body = SendVerificationEmailRequestBody(email = email)
    val response = api.sendVerificationEmail(
        url = url,
        token = token,
        body = body
    )
    ResponseUtils.check(
        response = response,
        gson = gson
    )
    Unit
}
