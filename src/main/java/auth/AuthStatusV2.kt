package auth

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime

/**
 * The member's paid status after a purchase or a recovery, as the authorization server reports it.
 */
data class AuthStatusV2(
    val expiredTime: Long?,
    val nowTime: Long?,
    val status: ExpiredTime
)
