package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import fj.b_2

/**
 * This key is lower camel case, unlike the capitalized request keys.
 */
data class GetRegistrationCodeByEmailResponseBody(
    @b_2("registrationCode")
    val registrationCode: String
)
