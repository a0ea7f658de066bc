package network

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.jwt.JwtSetting

/**
 * The backend client's configuration: the backend setting (app id, client id, domain) and the JWT
 * setting (tokens) that each backend call reads when it runs, so a later write is seen at once.
 */
class HttpClient(val authConfig: AuthConfig) {
    constructor(builder: Builder) : this(AuthConfig(builder.backendSetting, builder.jwtSetting, builder.usesJwt))

    class AuthConfig(
        val backendSetting: BackendSetting,
        val jwtSetting: JwtSetting,
        val usesJwt: Boolean = true,
        val isDebug: Boolean = false
    )

    class Builder(val backendSetting: BackendSetting, val jwtSetting: JwtSetting) {
        var usesJwt: Boolean = true
    }

    val isDebug: Boolean get() = authConfig.isDebug

    val serverConfig: BackendSetting get() = authConfig.backendSetting

    fun getApiHost(): String = serverConfig.domainUrl

    fun getAccessToken(): AccessToken = authConfig.jwtSetting.accessToken

    fun setAccessToken(accessToken: AccessToken) {
        authConfig.jwtSetting.accessToken = accessToken
    }

    fun setIdentityToken(identityToken: IdentityToken) {
        authConfig.jwtSetting.identityToken = identityToken
    }

    fun getRefreshToken(): String = authConfig.jwtSetting.refreshToken

    fun setRefreshToken(refreshToken: String) {
        authConfig.jwtSetting.refreshToken = refreshToken
    }

    /** The signed-in member's identity token: member id, guid and whether the member is new. */
    fun getProfile(): IdentityToken = authConfig.jwtSetting.identityToken

    /** The signed-in member's guid, the identity token's subject. */
    fun getSubjectId(): String = authConfig.jwtSetting.identityToken.memberGuid
}
