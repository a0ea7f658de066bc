/*
 * Registers ApiServiceSingleton and RepositoryFactory as Koin singletons, so each definition runs
 * once per container.
 */
package app.di2

import org.koin.core.module.Module

object AppModuleDefinition : Function1<Module, Unit> {
  override fun invoke(dsl: Module) {
    val api = ApiServiceSingleton
    dsl.single<app.koin.config.ApiService>(definition = api)

    val inst = RepositoryFactory
    dsl.single<app.koin.config.ProfileProvider>(definition = inst)
  }
}
