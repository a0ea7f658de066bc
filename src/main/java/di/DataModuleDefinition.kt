/*
 * Registers ApiService and Repository in the given module DSL, each under the root qualifier with
 * its own provider object. Each definition goes through the same three steps. It is created and
 * registered as a factory. It is added to the module's eager instances only when the module is
 * created at start. Then it is wrapped in an InstanceBinding.
 */
package di

import data.ApiService
import data.Repository
import definition.BeanDefinition
import definition.InstanceBinding
import dsl.ModuleDsl
import qualifier.QualifierKeys

object DataModuleDefinition : (ModuleDsl) -> Unit {
    override fun invoke(moduleDefinition: ModuleDsl) {
        val apiServiceDefinition = BeanDefinition(
            QualifierKeys.rootQualifier,
            ApiService::class,
            null,
            ApiServiceProvider,
            1
        )
        val apiServiceFactory = binding.createAndRegister(apiServiceDefinition, moduleDefinition)
        // Factories of a module created at start are collected for eager creation
        val eagerInstances = moduleDefinition.eagerInstances
        // The flag is read once and reused for both definitions, so both factories are treated
        // alike.
        val createdAtStart = moduleDefinition.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(apiServiceFactory)
        }
        InstanceBinding(moduleDefinition, apiServiceFactory)

        val repositoryDefinition = BeanDefinition(
            QualifierKeys.rootQualifier,
            Repository::class,
            null,
            RepositoryProvider,
            1
        )
        val repositoryFactory = binding.createAndRegister(repositoryDefinition, moduleDefinition)
        if (createdAtStart) {
            eagerInstances.add(repositoryFactory)
        }
        InstanceBinding(moduleDefinition, repositoryFactory)
    }
}
