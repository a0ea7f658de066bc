/*
 * Wraps the FortuneApi resolved from Koin in a new RemoteFortuneWeb on each invoke. A missing
 * FortuneApi definition makes the lookup throw.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.respository.god.remote.RemoteFortuneWeb
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.FortuneApi

object RemoteFortuneWebFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        RemoteFortuneWeb(
            api = p1.get<FortuneApi>()
        )
}
