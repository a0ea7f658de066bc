/*
 * Builds a request from the code and phone, calls the api at url and parses the reply with gson
 * into GetRegistrationCodeByPhoneResponseBody. runCatching wraps the call, so anything thrown,
 * including a failed cast, becomes a failed Result.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import response.ResponseParser

internal suspend fun ProfileWebImpl.getRegistrationCodeByPhone(
    url: String,
    code: String,
    phone: String
): Result<GetRegistrationCodeByPhoneResponseBody> = runCatching {
    // The phone goes into the body's cellphone field.
    val body = GetRegistrationCodeByPhoneRequestBody(code = code, cellphone = phone)
    val response = api.getRegistrationCodeByPhone(
        url = url,
        body = body
    )
    ResponseParser.parse(
        response = response,
        gson = gson
    ) as GetRegistrationCodeByPhoneResponseBody
}
