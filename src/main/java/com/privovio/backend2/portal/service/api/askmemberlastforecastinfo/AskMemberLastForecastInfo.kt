/*
 * Plain response type holding the last forecast, read from the JSON key "Result".
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.google.gson.annotations.SerializedName

data class AskMemberLastForecastInfo(
    @SerializedName("Result")
    val result: LastForecastInfo?
)
