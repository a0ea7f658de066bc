/*
 * Koin definition that builds ApiService as a Retrofit proxy, using the Retrofit instance
 * registered under NetworkModule.retrofitQualifier in the resolving scope. Any passed parameters
 * are ignored.
 */
package app.di5

import api.ApiService
import app.di3.NetworkModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceDefinition : (Scope, ParametersHolder) -> ApiService {
    override fun invoke(scope: Scope, holder: ParametersHolder): ApiService {
        val retrofit = scope.get<Retrofit>(qualifier = NetworkModule.retrofitQualifier)
        return retrofit.create(ApiService::class.java)
    }
}
