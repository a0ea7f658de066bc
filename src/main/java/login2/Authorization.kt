/*
 * Immutable authorization state: an expiry flag plus an expire time that defaults to zero.
 */
package login2

data class Authorization(val isExpired: Boolean, val expireTime: Long = 0)
