/*
 * Builds an AlmanacRepository for Koin from a LoginRepository and an AlmanacDao resolved in the
 * calling scope. Either lookup throws if no matching definition is registered.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.AlmanacRepository
import app.fortune.dao.AlmanacDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.LoginRepository

object AlmanacRepositoryFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        AlmanacRepository(
            lunarDataSource = p1.get<LoginRepository>(),
            almanacCache = p1.get<AlmanacDao>()
        )
}
