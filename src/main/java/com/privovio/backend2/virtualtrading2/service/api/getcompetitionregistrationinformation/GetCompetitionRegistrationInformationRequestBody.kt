/*
 * Gson request body with the same shape as the ranking request: one query string sent as "query".
 */
package com.privovio.backend2.virtualtrading2.service.api.getcompetitionregistrationinformation

import com.google.gson.annotations.SerializedName

internal data class GetCompetitionRegistrationInformationRequestBody(
    @SerializedName("query")
    val query: String
)
