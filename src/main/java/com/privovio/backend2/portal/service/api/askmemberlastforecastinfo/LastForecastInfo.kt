/*
 * Holds the forecast value, the win flag, the prize and the trade date. Every field is nullable,
 * so keys missing from the JSON come back as null.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.portal.service.api.ForecastValue
import com.google.gson.annotations.SerializedName

data class LastForecastInfo(
    @SerializedName("ForecastResult")
    val forecastResult: ForecastValue?,
    @SerializedName("HasWin")
    val hasWin: Boolean?,
    @SerializedName("Prize")
    val prize: Int?,
    @SerializedName("TradeDate")
    val tradeDate: Long?
)
