package com.privovio.godofwealth2.repository.god.remote.api.getlunarbyrange

import fj.b_2

/**
 * Both dates are plain strings; no format or start-before-end check happens here.
 */
data class GetLunarCalByRangeDateOnlyRequestBody (
    @field:b_2("end")
    val end : String,
    @field:b_2("start")
    val start : String,
)
