/*
 * Creates the RemoteApi implementation through Retrofit for the RemoteApi definition in appModule.
 */
package app.koin.service

import app.data.RemoteApi
import app.di3.NetworkModule
import org.koin.core.scope.Scope
import parameters.InstanceContext
import retrofit2.Retrofit

object RemoteServiceFactory : Function2<Scope, InstanceContext, RemoteApi> {
    override fun invoke(scope: Scope, ctx: InstanceContext): RemoteApi {
        // The Retrofit instance is the one registered under NetworkModule.retrofitQualifier.
        val retrofit = scope.get<Retrofit>(NetworkModule.retrofitQualifier)
        return retrofit.create(RemoteApi::class.java)
    }
}
