/*
 * Builds the API service for dependency injection by fetching the Gson-qualified Retrofit instance
 * from the scope and creating an ApiService implementation from it.
 */
package app.di2

import app.di3.NetworkModule
import retrofit2.Retrofit

object ApiServiceSingleton : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, app.koin.config.ApiService> {
  override fun invoke(scope: org.koin.core.scope.Scope, context: org.koin.core.parameter.ParametersHolder): app.koin.config.ApiService {
    return scope.get<Retrofit>(
        qualifier = NetworkModule.retrofitGsonQualifier
    ).create(app.koin.config.ApiService::class.java)
  }
}
