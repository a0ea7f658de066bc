/*
 * Gson response wrapper that holds the ranking list under "data" and then
 * "competitionStatusOfAccounts". Both levels are nullable, so callers must handle a missing object
 * or a missing list.
 */
package com.privovio.backend2.virtualtrading2.service.api.getcompetitionranking

import com.privovio.backend2.virtualtrading2.service.api.data.competition.CompetitionAccountRatio
import com.google.gson.annotations.SerializedName

internal data class GetCompetitionRankingResponseBody(
    @SerializedName("data")
    val content: Data?
) {

    data class Data(
        @SerializedName("competitionStatusOfAccounts")
        val competitionRankingList: List<CompetitionAccountRatio>?
    )
}
