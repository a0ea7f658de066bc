/*
 * Gson writes these four non-null strings under the JSON keys search_field, end, start and
 * search_keyword, pairing a date range with a field search.
 */
package com.privovio.godofwealth2.repository.god.remote.api.getlunarbyrange

import com.google.gson.annotations.SerializedName

data class GetLunarCalByRangeRequestBody (
    @field:SerializedName("search_field")
    val searchField : String ,
    @field:SerializedName("end")
    val end : String,
    @field:SerializedName("start")
    val start : String,
    @field:SerializedName("search_keyword")
    val searchKeyword : String
)
