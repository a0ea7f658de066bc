/*
 * Creates the authorization service as a Retrofit proxy from the Retrofit instance registered
 * under the network module's qualifier.
 */
package app.di

import app.authorization.repository.AuthorizationService
import app.di3.NetworkModule
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val RetrofitServiceDefinition: Definition<AuthorizationService>
    get() = { get<Retrofit>(NetworkModule.retrofitQualifier).create(AuthorizationService::class.java) }
