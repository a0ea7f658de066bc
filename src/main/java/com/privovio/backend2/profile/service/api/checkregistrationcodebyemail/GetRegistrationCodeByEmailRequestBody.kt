package com.privovio.backend2.profile.service.api.checkregistrationcodebyemail

import fj.b_2

/**
 * Positional construction takes the code first, then the email, unlike CheckEmailCodeRequestBody.
 */
data class GetRegistrationCodeByEmailRequestBody(
    @b_2("Code")
    val code: String,
    @b_2("Email")
    val email: String
)
