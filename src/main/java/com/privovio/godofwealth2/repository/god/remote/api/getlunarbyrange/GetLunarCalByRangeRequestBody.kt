package com.privovio.godofwealth2.repository.god.remote.api.getlunarbyrange

import fj.b_2

/**
 * The same start and end as the date-only body, plus two non-null search strings.
 */
data class GetLunarCalByRangeRequestBody (
    @field:b_2("search_field")
    val searchField : String ,
    @field:b_2("end")
    val end : String,
    @field:b_2("start")
    val start : String,
    @field:b_2("search_keyword")
    val searchKeyword : String
)
