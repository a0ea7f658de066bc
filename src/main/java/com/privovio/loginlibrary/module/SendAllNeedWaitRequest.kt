/*
 * Starts every auth-token request and both profile-cache updates concurrently, then suspends until
 * all of them finish. Each child calls getOrThrow, so one failure cancels its siblings and is
 * rethrown from coroutineScope to the caller.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.util.MemberProfileCache
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun LoginModule.sendAllNeedWaitRequest() {
    coroutineScope {
        val pendingResults = ArrayList<List<Deferred<Unit>>>(pendingTimestamps.size)
        // One request is started per action and subject id pair, so two actions with three ids and
        // one id start four requests.
        pendingTimestamps.forEach { (action, subjectIds) ->
            val pendingResult = ArrayList<Deferred<Unit>>(subjectIds.size)
            subjectIds.forEach { subjectId ->
                val pending: Deferred<Unit> = async {
                    authTokenManager.getAuthFromService(
                        type = action,
                        subjectId = subjectId
                    ).getOrThrow()
                }
                pendingResult.add(pending)
            }
            pendingResults.add(pendingResult)
        }
        val authPendingResults = pendingResults.flatten()

        // Fetch and Refresh run in parallel with the auth requests, and their completion order is
        // not fixed.
        listOf(
            async { loginPreferences.update(action = MemberProfileCache.CacheUpdateAction.Fetch).getOrThrow() },
            async { loginPreferences.update(action = MemberProfileCache.CacheUpdateAction.Refresh).getOrThrow() },
        ).plus(authPendingResults)
            .awaitAll()
    }
}
