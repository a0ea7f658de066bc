/*
 * Registers two singletons in one module under the QualifierKeys qualifier: first the
 * RepositoryDependency made by ApiServiceFactory, then the RepositoryContract made by
 * RepositoryFactory, which itself resolves RepositoryDependency. Each registration is queued for
 * eager creation when the module is marked created-at-start, then bound to the module.
 */
package koinmodules

import definition.BeanDefinition
import definition.InstanceBinding
import modules.ModuleDsl
import registration.SingleRegistration
import app.koin.repo.RepositoryContract
import app.koin.repo.RepositoryDependency
import scopes.QualifierKeys

object ModuleDefinition : Function1<ModuleDsl, Unit> {
    override fun invoke(module: ModuleDsl) {
        val scopeQualifier = QualifierKeys.Qualifier
        val serviceFactory = SingleRegistration.register(
            BeanDefinition(scopeQualifier, RepositoryDependency::class, null, ApiServiceFactory, 1),
            module
        )
        val eagerInstances = module.eagerInstances
        // The flag is read once here, so both definitions follow the same setting.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(serviceFactory)
        }
        InstanceBinding(module, serviceFactory)

        val repositoryFactory = SingleRegistration.register(
            BeanDefinition(scopeQualifier, RepositoryContract::class, null, RepositoryFactory, 1),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(repositoryFactory)
        }
        InstanceBinding(module, repositoryFactory)
    }
}
