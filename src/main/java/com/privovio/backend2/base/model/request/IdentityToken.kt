package com.privovio.backend2.base.model.request

/**
 * 身分權杖：伺服器發的 id_token，會員資料取自它的 claims
 * (sub: 會員 guid, MemberId: 會員編號, IsNewUser: 是否新會員)，"{}" 表示沒有權杖
 */
class IdentityToken(private val value: String = "{}") {
    private val claims by lazy { readClaims(value) }

    val memberGuid: String
        get() = claims.text("sub")

    fun getOriginContent(): String = value

    fun getMemberId(): String = claims.text("MemberId")

    fun getIsNewUser(): Boolean = claims.text("IsNewUser").toBoolean()
}
