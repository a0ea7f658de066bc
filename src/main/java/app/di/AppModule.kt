/*
 * Registers the authorization service and repository as Koin singletons; the repository definition
 * resolves the service registered here.
 */
package app.di

import app.authorization.repository.AuthorizationRepository
import app.authorization.repository.AuthorizationService
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * App dependency injection module
 */
val appModule: Module = module {
    single<AuthorizationService>(definition = RetrofitServiceDefinition)
    single<AuthorizationRepository>(definition = CompositeServiceDefinition)
}
