package com.privovio.backend2.identityprovider.service.api.islatest

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * Whether the access token is the session's latest one; a missing answer counts as not latest.
 */
internal data class IsLatestResponseBodyWithError(
    @SerializedName("is_latest")
    val isLatest: Boolean?
) : CMoneyError(), IWithError<Boolean> {

    override fun toRealResponse(): Boolean = isLatest == true
}
