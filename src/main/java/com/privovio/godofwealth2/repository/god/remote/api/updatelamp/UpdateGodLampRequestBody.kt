package com.privovio.godofwealth2.repository.god.remote.api.updatelamp

import fj.b_2

/**
 * Every field is non-null; hour and minute are separate Ints, while birthday stays a String.
 */
data class UpdateGodLampRequestBody(
    @b_2("city")
    val city: String,
    @b_2("area")
    val area: String,
    @b_2("minute")
    val minute: Int,
    @b_2("hour")
    val hour: Int,
    @b_2("name")
    val name: String,
    @b_2("address")
    val address: String,
    @b_2("birthday")
    val birthday: String
)
