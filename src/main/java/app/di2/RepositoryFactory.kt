/*
 * Builds a ProfileHolder from the HTTP client, the ApiService that ApiServiceSingleton provides,
 * and the Gson registered under GsonQualifiers.gsonQualifier.
 */
package app.di2

import app.di3.GsonQualifiers
import network.HttpClient
import com.google.gson.Gson

object RepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.koin.config.ProfileHolder> {
  override fun invoke(scope: org.koin.core.scope.Scope, context: org.koin.core.parameter.ParametersHolder): app.koin.config.ProfileHolder {
    // Each dependency is resolved when invoke runs, and Koin throws if any of them is not
    // declared.
    return app.koin.config.ProfileHolder(
        httpClient = scope.get<HttpClient>(),
        service = scope.get<app.koin.config.ApiService>(),
        gson = scope.get<Gson>(qualifier = GsonQualifiers.gsonQualifier)
    )
  }
}
