/*
 * Builds a RemoteDataSource from the scope's HTTP client, RemoteApi and qualified Gson. It serves
 * as the factory behind the DataRepository definition in appModule.
 */
package app.koin.service

import app.data.RemoteApi
import app.data.RemoteDataSource
import app.di3.GsonQualifiers
import com.google.gson.Gson
import network.HttpClient
import org.koin.core.scope.Scope
import parameters.InstanceContext

object CoreRepositoryFactory : Function2<Scope, InstanceContext, RemoteDataSource> {
    override fun invoke(scope: Scope, ctx: InstanceContext): RemoteDataSource {
        val httpClient = scope.get<HttpClient>()
        val service = scope.get<RemoteApi>()
        // Gson is looked up under GsonQualifiers.gsonQualifier, so a Gson registered without that
        // qualifier is not matched.
        val gson = scope.get<Gson>(GsonQualifiers.gsonQualifier)
        return RemoteDataSource(
            httpClient = httpClient,
            gson = gson,
            coreApi = service
        )
    }
}
