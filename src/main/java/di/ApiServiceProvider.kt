/*
 * Koin factory that fetches Retrofit under the network module's qualifier. Retrofit then creates
 * the ApiService implementation.
 */
package di

import data.ApiService
import app.di3.NetworkModule
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

object ApiServiceProvider : (Scope, ParametersHolder) -> ApiService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiService {
        val retrofit = scope.get<Retrofit>(NetworkModule.retrofitQualifier)
        return retrofit.create(ApiService::class.java)
    }
}
