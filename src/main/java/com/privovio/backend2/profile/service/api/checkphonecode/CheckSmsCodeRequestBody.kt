package com.privovio.backend2.profile.service.api.checkphonecode

import fj.b_2

/**
 * As a plain class, equality is by reference and there is no copy().
 */
class CheckSmsCodeRequestBody(
    @b_2("Cellphone")
    val cellphone: String,
    @b_2("Code")
    val code: String
)
