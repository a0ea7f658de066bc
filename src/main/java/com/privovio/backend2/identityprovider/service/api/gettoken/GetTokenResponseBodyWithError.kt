package com.privovio.backend2.identityprovider.service.api.gettoken

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * The server sends snake_case keys. SerializedName maps each one onto its camelCase property.
 */
internal data class GetTokenResponseBodyWithError(
    /**
     * access_token
     */
    @SerializedName("access_token")
    val accessToken: String?,
    /**
     * access_token & id_token 有效時間
     */
    @SerializedName("expires_in")
    val expiresIn: Int?,
    /**
     * id_token
     */
    @SerializedName("id_token")
    val idToken: String?,
    /**
     * 用來刷新提單與 ID 權杖
     */
    @SerializedName("refresh_token")
    val refreshToken: String?,
    /**
     * Token的種類
     * Ex: Bearer
     */
    @SerializedName("token_type")
    val tokenType: String?
): CMoneyError(), IWithError<GetTokenResponseBody> {

    /**
     * Copies the five token fields unchanged, nulls included. Nothing from the CMoneyError base is
     * carried into the result.
     */
    override fun toRealResponse(): GetTokenResponseBody {
        return GetTokenResponseBody(
            accessToken = accessToken,
            expiresIn = expiresIn,
            idToken = idToken,
            refreshToken = refreshToken,
            tokenType = tokenType
        )
    }
}
