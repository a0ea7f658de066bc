/*
 * Holds start and end strings that Gson writes under the JSON keys "start" and "end".
 */
package com.privovio.godofwealth2.repository.god.remote.api.getlunarbyrange

import com.google.gson.annotations.SerializedName

data class GetLunarCalByRangeDateOnlyRequestBody (
    @field:SerializedName("end")
    val end : String,
    @field:SerializedName("start")
    val start : String,
)
