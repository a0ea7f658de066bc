package di

import data.ApiService
import app.di3.NetworkModule
import org.koin.core.scope.Scope
import params.InstanceContext
import retrofit2.Retrofit

object ApiServiceProvider : (Scope, InstanceContext) -> ApiService {
    override fun invoke(scope: Scope, parameters: InstanceContext): ApiService {
        val retrofit = scope.a<Retrofit>(null, Retrofit::class, NetworkModule.retrofitQualifier)
        // Retrofit generates an ApiService implementation at runtime from the interface's
        // annotated methods.
        return retrofit.create(ApiService::class.java)
    }
}
