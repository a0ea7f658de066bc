/*
 * Decodes the last-forecast response into a type that also extends the error base. toRealResponse
 * turns it into the plain AskMemberLastForecastInfo.
 */
package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AskMemberLastForecastInfoWithError(
    @SerializedName("Result")
    val result: LastForecastInfo?
) : CMoneyError(), IWithError<AskMemberLastForecastInfo> {

    /**
     * Only result is carried over, so nothing inherited from CMoneyError reaches the caller.
     */
    override fun toRealResponse(): AskMemberLastForecastInfo {
        return AskMemberLastForecastInfo(result)
    }
}
