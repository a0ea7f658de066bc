/*
 * Holds one nullable percentileRank Double read from the reply.
 */
package com.privovio.godofwealth2.repository.god.remote.api.taskboard

data class GetPercentileRankResponseBody(
    val percentileRank: Double?
)
