/*
 * Koin factory that builds RepositoryImpl from an HttpClient and an ApiService. Both are resolved
 * from the requesting scope, so each must be available there.
 */
package di

import data.ApiService
import data.Repository
import data.RepositoryImpl
import network.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryProvider : (Scope, ParametersHolder) -> Repository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Repository {
        return RepositoryImpl(
            httpClient = scope.get<HttpClient>(),
            apiProvider = scope.get<ApiService>()
        )
    }
}
