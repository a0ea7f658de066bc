package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.GodLampCache
import eo.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object RepositoryFactory : Function2<Scope, a_2, GodLampCache> {
    override fun invoke(scope: Scope, instanceContext: a_2): GodLampCache {
        // Takes no dependencies, and each call returns a separate cache instance.
        return GodLampCache()
    }
}
