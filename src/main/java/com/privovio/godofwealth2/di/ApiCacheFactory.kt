/*
 * Creates a fresh ApiCache on each invoke and needs nothing from the Koin scope.
 */
package com.privovio.godofwealth2.di

import app.cache.ApiCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiCacheFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        ApiCache()
}
