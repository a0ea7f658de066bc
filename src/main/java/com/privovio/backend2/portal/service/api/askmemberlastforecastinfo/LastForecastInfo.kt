package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.portal.service.api.ForecastValue
import fj.b_2

/**
 * Every field is nullable, so check each one, including hasWin and prize, before use.
 */
data class LastForecastInfo(
    @b_2("ForecastResult")
    val forecastResult: ForecastValue?,
    @b_2("HasWin")
    val hasWin: Boolean?,
    @b_2("Prize")
    val prize: Int?,
    @b_2("TradeDate")
    val tradeDate: Long?
)
