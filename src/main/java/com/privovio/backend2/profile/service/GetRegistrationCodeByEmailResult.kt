/*
 * Sends the code and email to the given url and parses the reply into
 * GetRegistrationCodeByEmailResponseBody using gson. Every step runs inside runCatching, so any
 * exception becomes a failed Result instead of propagating.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseBody
import response.ResponseParser

internal suspend fun ProfileWebImpl.getRegistrationCodeByEmail(
    url: String,
    code: String,
    email: String
): Result<GetRegistrationCodeByEmailResponseBody> = runCatching {
    val body = GetRegistrationCodeByEmailRequestBody(
        code = code,
        email = email
    )
    val response = api.getRegistrationCodeByEmail(
        url = url,
        body = body
    )
    // If the parser returns a different type, the cast throws, and that also ends as a failure.
    ResponseParser.parse(
        response = response,
        gson = gson
    ) as GetRegistrationCodeByEmailResponseBody
}
