/*
 * Builds a FortuneRepository from a FortuneResultApi, a LoginRepository, the FortuneDao and the
 * qualified Gson, all resolved from the Koin scope.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.FortuneRepository
import com.google.gson.Gson
import app.fortune.dao.FortuneDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.FortuneResultApi
import app.remote.api.LoginRepository

object FortuneRepositoryFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        FortuneRepository(
            remoteApi = p1.get<FortuneResultApi>(),
            quotationApi = p1.get<LoginRepository>(),
            fortuneDao = p1.get<FortuneDao>(),
            gson = p1.get<Gson>(gsonQualifier)
        )
}
