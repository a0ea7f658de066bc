/*
 * Koin module that registers ApiService and ServiceBinder as singletons through their definition
 * objects.
 */
package app.di5

import api.ApiService
import api.ServiceBinder
import org.koin.dsl.module

internal object AppModule {

    val appModule = module {
        single<ApiService>(definition = ApiServiceDefinition)
        single<ServiceBinder>(definition = RepositoryDefinition)
    }
}
