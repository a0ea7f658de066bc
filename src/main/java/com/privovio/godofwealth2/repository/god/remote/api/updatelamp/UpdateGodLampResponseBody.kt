package com.privovio.godofwealth2.repository.god.remote.api.updatelamp

import fj.b_2

/**
 * Every field is nullable, so callers must handle absence; the lunar fields and zodiac have no
 * counterpart in UpdateGodLampRequestBody.
 */
data class UpdateGodLampResponseBody(
    @b_2("name")
    val name: String?,
    @b_2("birthday")
    val birthday: String?,
    @b_2("hour")
    val hour: Int?,
    @b_2("minute")
    val minute: Int?,
    @b_2("city")
    val city: String?,
    @b_2("area")
    val area: String?,
    @b_2("address")
    val address: String?,
    @b_2(value = "lunarYear")
    val lunarYear: String?,
    @b_2(value = "lunarHour")
    val lunarHour: String?,
    @b_2("lunarBirthday")
    val lunarBirthday: String?,
    @b_2("zodiac")
    val zodiac: String?
)
