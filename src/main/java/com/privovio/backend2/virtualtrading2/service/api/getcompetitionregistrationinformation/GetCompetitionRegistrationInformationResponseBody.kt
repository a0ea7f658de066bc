/*
 * Gson response wrapper that holds registration records under "data" and then
 * "registrationInfoById". Either level may be null.
 */
package com.privovio.backend2.virtualtrading2.service.api.getcompetitionregistrationinformation

import com.privovio.backend2.virtualtrading2.service.api.data.competition.RegistrationInformation
import com.google.gson.annotations.SerializedName

internal data class GetCompetitionRegistrationInformationResponseBody(
    @SerializedName("data")
    val content: Data?
) {

    /**
     * The value is a list rather than a single record, so zero or several entries can arrive.
     */
    data class Data(
        @SerializedName("registrationInfoById")
        val registrationInformation: List<RegistrationInformation>?
    )
}
