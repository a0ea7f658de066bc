package com.privovio.godofwealth2.repository.god.remote.api.getlunardata

import fj.b_2

/**
 * These are plain Ints; a zero or out-of-range month or day passes through unchanged.
 */
data class GetLunarDataRequestBody (
    @field:b_2("year")
    val year : Int,
    @field:b_2("month")
    val month : Int,
    @field:b_2("day")
    val day : Int

)
