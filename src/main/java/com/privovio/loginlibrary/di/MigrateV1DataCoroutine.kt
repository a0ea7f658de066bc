/*
 * Hands the old-format member profile to the new cache as a Migrate update and returns the cache's
 * Result unchanged.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.util.MemberProfileCache
import login2.MemberProfileData

class MigrateV1DataCoroutine(
    private val v2Cache: MemberProfileCache,
    private val v1Data: MemberProfileData
) {
    suspend fun run(): Result<Any?> {
        return v2Cache.update(MemberProfileCache.CacheUpdateAction.Migrate(v1Data))
    }
}
