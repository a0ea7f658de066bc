/*
 * Holds the result of replying to an article, with the new article's id, and reports success
 * through ISuccess by looking only at responseCode. The isSuccess flag is carried but not used.
 */
package com.privovio.backend2.mobileocean.service.api.replyarticle

import com.privovio.backend2.base.model.response.error.ISuccess
import com.google.gson.annotations.SerializedName

data class ReplyArticleResponse(
    @SerializedName(value = "IsSuccess") var isSuccess: Boolean? = null,
    @SerializedName(value = "ResponseCode") var responseCode: Int? = null,
    @SerializedName(value = "NewArticleId") var newArticleId: Long? = null
) : ISuccess {

    /**
     * Falls back to -1 when the server sent no code.
     */
    override fun getErrorCode(): Int {
        return responseCode ?: -1
    }

    /**
     * The message is just the code as text, so 5 becomes "5". With no code, the fixed default text
     * is returned.
     */
    override fun getErrorMessage(): String {
        return responseCode?.toString() ?: "Default Message"
    }

    /**
     * Success needs a code of exactly 0. A missing code counts as failure even when isSuccess is
     * true.
     */
    override fun isResponseSuccess(): Boolean {
        return responseCode != null && responseCode == 0
    }

    override fun toString(): String {
        return "ReplyArticleResponse(isSuccess=$isSuccess, responseCode=$responseCode, newArticleId=$newArticleId)"
    }
}
