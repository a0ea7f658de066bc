/*
 * Holds fetched god lamps in a concurrent map shared between the repository and its cache writer.
 */
package com.privovio.godofwealth2.model.repository

import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import java.util.concurrent.ConcurrentHashMap

class GodLampCache {
    val lamps: ConcurrentHashMap<String, GetGodLampResponseBody.Data.Me.GodLamp> =
        ConcurrentHashMap()
}
