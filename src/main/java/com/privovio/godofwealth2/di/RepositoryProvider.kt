/*
 * Builds a GodLampRepository for Koin, using the LoginRepository from the graph as its lamp API
 * and the GodLampCache as its cache, and ignores the lookup parameters.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.GodLampCache
import com.privovio.godofwealth2.model.repository.GodLampRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.LoginRepository

val RepositoryProvider: (Scope, ParametersHolder) -> GodLampRepository = { scope, _ ->
    val loginRepository: LoginRepository = scope.get()
    val godLampCache: GodLampCache = scope.get()
    GodLampRepository(
        lampApi = loginRepository,
        lampCache = godLampCache
    )

}
