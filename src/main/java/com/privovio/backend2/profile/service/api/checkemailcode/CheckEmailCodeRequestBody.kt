package com.privovio.backend2.profile.service.api.checkemailcode

import fj.b_2

/**
 * As a plain class, equality is by reference and there is no copy().
 */
class CheckEmailCodeRequestBody(
    @b_2("Email")
    val email: String,
    @b_2("Code")
    val code: String
)
