/*
 * Koin definition that assembles a ServiceBinderAlt from the scope's HttpClient, its ApiService
 * and the Gson instance registered under GsonQualifiers.gsonQualifier. ApiService must be
 * resolvable in that scope, which AppModule provides through ApiServiceDefinition.
 */
package app.di5

import api.ApiService
import servicebindingalt.ServiceBinderAlt
import app.di3.GsonQualifiers
import com.google.gson.Gson
import network.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryDefinition : (Scope, ParametersHolder) -> ServiceBinderAlt {
    override fun invoke(scope: Scope, holder: ParametersHolder): ServiceBinderAlt {
        val httpClient = scope.get<HttpClient>()
        val apiService = scope.get<ApiService>()
        val gson = scope.get<Gson>(qualifier = GsonQualifiers.gsonQualifier)
        return ServiceBinderAlt(
            httpClient = httpClient,
            apiService = apiService,
            gson = gson
        )
    }
}
