/*
 * Stores a successful lamp result in the shared cache under the lamp class's simple name,
 * replacing any earlier entry; failed results are ignored.
 */
package com.privovio.godofwealth2.model.repository

import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody

class GodLampCacheWriter(
    private val cache: GodLampCache
) : (Result<GetGodLampResponseBody.Data.Me.GodLamp>) -> Unit {
    override fun invoke(
        result: Result<GetGodLampResponseBody.Data.Me.GodLamp>
    ) {
        result
            .getOrNull()
            ?.also {
                cache.lamps[GetGodLampResponseBody.Data.Me.GodLamp::class.java.simpleName] = it
            }
    }
}
