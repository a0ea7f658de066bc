package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import network.ResponseUtils

/**
 * Sent without an authorization token; any exception ends up in the failed Result.
 */
internal suspend fun ProfileWebImpl.getRegistrationCodeByPhone(
    url: String,
    code: String,
    phone: String
): Result<GetRegistrationCodeByPhoneResponseBody> = runCatching {
    // code becomes the countryCode field.
    val body = GetRegistrationCodeByPhoneRequestBody(countryCode = code, phone = phone)
    val response = api.getRegistrationCodeByPhone(
        url = url,
        body = body
    )
    ResponseUtils.parse(
        response = response,
        gson = gson
    )
}
