/*
 * Response body Gson parses after a lamp update: it echoes the submitted fields and adds
 * lunarYear, lunarHour, lunarBirthday and zodiac.
 */
package com.privovio.godofwealth2.repository.god.remote.api.updatelamp

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null, and
 * callers must handle each null case.
 */
data class UpdateGodLampResponseBody(
    @SerializedName("name")
    val name: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("hour")
    val hour: Int?,
    @SerializedName("minute")
    val minute: Int?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("area")
    val area: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName(value = "lunarYear")
    val lunarYear: String?,
    @SerializedName(value = "lunarHour")
    val lunarHour: String?,
    @SerializedName("lunarBirthday")
    val lunarBirthday: String?,
    @SerializedName("zodiac")
    val zodiac: String?
)
