package auth

import com.privovio.backend2.base.model.request.AccessToken

/**
 * Authorization 標頭的值："Bearer " 加存取權杖
 */
fun createAuthorizationBearer(accessToken: AccessToken): String = "Bearer ${accessToken.getOriginContent()}"
