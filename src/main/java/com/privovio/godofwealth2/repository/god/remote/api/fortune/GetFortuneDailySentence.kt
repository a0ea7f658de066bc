package com.privovio.godofwealth2.repository.god.remote.api.fortune

import com.google.gson.annotations.SerializedName

/**
 * The daily quotations, one a day of the month: day n is quotations[n - 1].
 */
data class GetFortuneDailySentence(
    @SerializedName("data")
    val quotations: List<DailyQuotations>
)
