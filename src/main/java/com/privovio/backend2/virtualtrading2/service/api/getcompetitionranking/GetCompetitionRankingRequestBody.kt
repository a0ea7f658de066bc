/*
 * Gson request body that sends a single query string under the JSON key "query".
 */
package com.privovio.backend2.virtualtrading2.service.api.getcompetitionranking

import com.google.gson.annotations.SerializedName

internal data class GetCompetitionRankingRequestBody(
    @SerializedName("query")
    val query: String
)
