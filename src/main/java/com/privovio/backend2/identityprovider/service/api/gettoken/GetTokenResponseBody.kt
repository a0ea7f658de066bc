package com.privovio.backend2.identityprovider.service.api.gettoken

/**
 * Server response data.
 * @property accessToken 網站用的 Token
 * @property expiresIn access_token & id_token 有效時間
 * @property idToken id_token
 * @property refreshToken 用來刷新提單與 ID 權杖
 * @property tokenType Token 的種類，例如 Bearer
 */
data class GetTokenResponseBody(
    val accessToken: String?,
    val expiresIn: Int?,
    val idToken: String?,
    val refreshToken: String?,
    val tokenType: String?,
)
