/*
 * Wraps the TaskBoardApi resolved from Koin in a new RemoteGodOfWealthLogWeb. The API is the only
 * dependency this object receives.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthLogWeb
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.TaskBoardApi

object RemoteGodOfWealthLogWebFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        RemoteGodOfWealthLogWeb(
            api = p1.get<TaskBoardApi>()
        )
}
