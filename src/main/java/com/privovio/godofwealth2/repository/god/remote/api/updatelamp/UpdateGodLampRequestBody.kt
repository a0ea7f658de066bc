/*
 * Request body Gson serializes for a lamp update, holding a name, birthday, hour, minute, city,
 * area and address; all seven fields are non-null, so callers must supply each one.
 */
package com.privovio.godofwealth2.repository.god.remote.api.updatelamp

import com.google.gson.annotations.SerializedName

data class UpdateGodLampRequestBody(
    @SerializedName("city")
    val city: String,
    @SerializedName("area")
    val area: String,
    @SerializedName("minute")
    val minute: Int,
    @SerializedName("hour")
    val hour: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("birthday")
    val birthday: String
)
