/*
 * Groups one login result: login type, member profile, device type, expiry date, and
 * authorizations keyed by product-id/Long pairs.
 */
package login2

import login.DeviceType
import login.LoginType
import login.ProductId

import java.util.Date

data class LoginResultInfo(
    val LoginType: LoginType,
    val memberProfileData: MemberProfileData,
    val authType: DeviceType,
    val expiredTime: Date,
    val authMap: Map<Pair<ProductId, Long>, Authorization>
)
