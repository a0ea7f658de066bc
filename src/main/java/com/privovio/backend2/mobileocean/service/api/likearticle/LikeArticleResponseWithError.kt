/*
 * Parses a like-article reply that may also carry error data, then turns it into the plain
 * LikeArticleResponse through toRealResponse.
 */
package com.privovio.backend2.mobileocean.service.api.likearticle

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * 按讚 response model
 */
data class LikeArticleResponseWithError(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
) : CMoneyError(),
    IWithError<LikeArticleResponse> {

    /**
     * Only isSuccess is copied over, and a null flag stays null.
     */
    override fun toRealResponse(): LikeArticleResponse {
        return LikeArticleResponse(isSuccess)
    }
}
