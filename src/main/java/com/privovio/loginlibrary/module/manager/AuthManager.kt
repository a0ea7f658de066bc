/*
 * Caches authorizations by product and subject. getAuthFromService fills the cache from
 * AuthService, and the other methods only read it. One Mutex guards every cache access, so
 * coroutines never read and write it at the same time.
 */
package com.privovio.loginlibrary.module.manager

import provider.AuthService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import login.DeviceType
import login.ProductId
import login2.Authorization
import network.HttpClient
import java.util.Date

internal class AuthManager(
    private val userProfile: HttpClient,
    private val authService: AuthService
) {

    private val authCache = mutableMapOf<CacheKey, Authorization>()

    private val mutex = Mutex()

    /**
     * Data class equality means the same product and subject pair always maps to one entry.
     */
    data class CacheKey(val type: ProductId, val subjectId: Long)

    /**
     * 從緩存中取得所有權限資訊
     */
    suspend fun getAllAuthFromCache(): MutableMap<Pair<ProductId, Long>, Authorization> {
        return mutex.withLock {
            // Copies into a fresh map so callers never touch the guarded cache.
            val newValue = mutableMapOf<Pair<ProductId, Long>, Authorization>()
            authCache.forEach { (key, value) ->
                newValue[Pair(key.type, key.subjectId)] = value
            }
            newValue
        }
    }

    /**
     * 從 [AuthService] 取得權限並存入緩存
     */
    suspend fun getAuthFromService(type: ProductId, subjectId: Long): Result<Unit> {
        val authorization = authService.getAuth(type, subjectId)
            .getOrElse {
                // A failed fetch returns early and leaves any cached entry unchanged.
                return Result.failure(it)
            }
        return runCatching {
            mutex.withLock {
                authCache[CacheKey(type, subjectId)] = authorization
            }
        }
    }

    /**
     * 取得當前會員的權限等級
     * DeviceType.FREE/DeviceType.MOBILE，緩存中沒有時為 DeviceType.UNKNOWN
     */
    suspend fun getAuthTypeAndExpiredTime(): Pair<DeviceType, Date> {
        // A member id that is not a valid Long becomes 0; for example, "abc" gives the key
        // (MOBILE_PAID, 0).
        val cacheKey = CacheKey(ProductId.MOBILE_PAID, userProfile.getProfile().getMemberId().toLongOrNull() ?: 0)
        return mutex.withLock {
            authCache[cacheKey]?.let {
                val expiredTime = Date(it.expireTime)
                if (it.isExpired) {
                    Pair(DeviceType.FREE, expiredTime)
                } else {
                    Pair(DeviceType.MOBILE, expiredTime)
                }
            } ?: Pair(DeviceType.UNKNOWN, Date(0))

        }
    }
}
