/*
 * Holds the "HasEvaluated" flag that is parsed alongside the error fields inherited from
 * CMoneyError, and turns it into the plain CheckHasEvaluatedResponseBody through toRealResponse.
 */
package com.privovio.backend2.ocean.service.api.checkhasevaluated

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

internal data class CheckHasEvaluatedResponseBodyWithError(
    @SerializedName("HasEvaluated")
    val hasEvaluated: Boolean?
) : CMoneyError(), IWithError<CheckHasEvaluatedResponseBody> {

    override fun toRealResponse(): CheckHasEvaluatedResponseBody {
        // The nullable flag is passed through unchanged, so a missing or null value stays null.
        return CheckHasEvaluatedResponseBody(
            hasEvaluated = this.hasEvaluated
        )
    }
}
