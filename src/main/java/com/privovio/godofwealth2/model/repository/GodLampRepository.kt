/*
 * Supplies the god lamp as a Maybe, preferring the in-memory cache and falling back to the remote
 * fetch. A successful remote fetch goes through GodLampCacheWriter, so the next call is served
 * from the cache. setLampCache lets callers replace the cached lamp directly.
 */
package com.privovio.godofwealth2.model.repository

import app.remote.api.LoginRepository
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import io.reactivex.Flowable
import io.reactivex.Maybe

class GodLampRepository(
    private val lampApi: LoginRepository,
    private val lampCache: GodLampCache
) {

    fun getGodLamp(): Maybe<Result<GetGodLampResponseBody.Data.Me.GodLamp>> {
        val writeToCache: (Result<GetGodLampResponseBody.Data.Me.GodLamp>) -> Unit =
            GodLampCacheWriter(lampCache)

        val remote = lampApi.fetchGodLamp()
            .doOnSuccess(writeToCache)

        // A cached lamp is emitted first; the remote one is used only when nothing is cached
        val cached: Flowable<Result<GetGodLampResponseBody.Data.Me.GodLamp>> =
            if (lampCache.lamps.containsKey(GetGodLampResponseBody.Data.Me.GodLamp::class.java.simpleName)) {
                Flowable.fromCallable {
                    Result.success(
                        lampCache.lamps.getValue(GetGodLampResponseBody.Data.Me.GodLamp::class.java.simpleName)
                    )
                }
            } else {
                Flowable.empty()
            }

        // switchIfEmpty subscribes to the remote source only when the cached Flowable completes
        // empty; firstElement then emits at most one lamp.
        return cached.switchIfEmpty(remote.toFlowable()).firstElement()
    }

    /** Keeps [lamp] as the cached lamp, the one that getGodLamp answers with. */
    fun setLampCache(lamp: GetGodLampResponseBody.Data.Me.GodLamp) {
        lampCache.lamps[GetGodLampResponseBody.Data.Me.GodLamp::class.java.simpleName] = lamp
    }
}
