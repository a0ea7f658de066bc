/*
 * Gson writes year, month and day as JSON integers under keys of the same names, and none of them
 * may be null.
 */
package com.privovio.godofwealth2.repository.god.remote.api.getlunardata

import com.google.gson.annotations.SerializedName

data class GetLunarDataRequestBody (
    @field:SerializedName("year")
    val year : Int,
    @field:SerializedName("month")
    val month : Int,
    @field:SerializedName("day")
    val day : Int

)
