/*
 * Supplies a GodLampCache built with no dependencies, ignoring both the scope and the parameters.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.GodLampCache
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, ParametersHolder, GodLampCache> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): GodLampCache {
        // Each call makes a new, separate cache.
        return GodLampCache()
    }
}
