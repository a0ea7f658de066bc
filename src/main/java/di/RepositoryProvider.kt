package di

import data.ApiService
import data.Repository
import data.RepositoryImpl
import http.HttpClient
import org.koin.core.scope.Scope
import params.InstanceContext

object RepositoryProvider : (Scope, InstanceContext) -> Repository {
    override fun invoke(scope: Scope, parameters: InstanceContext): Repository {
        // Each invocation constructs a new RepositoryImpl; the InstanceContext parameters are not
        // read here.
        return RepositoryImpl(
            httpClient = scope.a<HttpClient>(null, HttpClient::class, null),
            apiProvider = scope.a<ApiService>(null, ApiService::class, null)
        )
    }
}
