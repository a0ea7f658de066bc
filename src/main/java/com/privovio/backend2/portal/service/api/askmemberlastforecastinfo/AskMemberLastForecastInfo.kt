package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import fj.b_2

/**
 * Callers must handle a null result, since the field is nullable.
 */
data class AskMemberLastForecastInfo(
    @b_2("Result")
    val result: LastForecastInfo?
)
