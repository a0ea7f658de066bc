/*
 * Builds the dependency module that registers a RemoteApi singleton and a DataRepository singleton
 * under the same qualifier key. Each definition is created through InstanceFactories and then
 * bound into the module. When the module is flagged to create instances at start, each one is also
 * queued for eager creation.
 */
package app.koin.service

import app.data.DataRepository
import app.data.RemoteApi
import definitions.BeanDefinition
import definitions.InstanceBinding
import dsl.ModuleBuilder
import instances.InstanceFactories
import modules.ModuleDsl
import qualifiers.QualifierKeys

val appModule: ModuleDsl = ModuleBuilder.module(AppModuleDefinition)

/**
 * Registers the remote API service and the repository built on it as single instances.
 */
private object AppModuleDefinition : Function1<ModuleDsl, Unit> {
    override fun invoke(module: ModuleDsl) {
        val scopeQualifier = QualifierKeys.qualifierKey
        // RemoteServiceFactory supplies the RemoteApi instance for this definition.
        val serviceFactory = InstanceFactories.createSingle(
            BeanDefinition(scopeQualifier, RemoteApi::class, null, RemoteServiceFactory, 1),
            module
        )
        val eagerInstances = module.eagerInstances
        val createdAtStart = module.createdAtStart
        // The eager queue is only touched when createdAtStart is set, and the same flag read above
        // is reused for both definitions.
        if (createdAtStart) {
            eagerInstances.add(serviceFactory)
        }
        InstanceBinding(module, serviceFactory)

        // The DataRepository definition is built by CoreRepositoryFactory, which fetches the
        // RemoteApi registered just above.
        val repositoryFactory = InstanceFactories.createSingle(
            BeanDefinition(scopeQualifier, DataRepository::class, null, CoreRepositoryFactory, 1),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(repositoryFactory)
        }
        InstanceBinding(module, repositoryFactory)
    }
}
