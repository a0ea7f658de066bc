package koinmodules

import app.di3.NetworkModule
import org.koin.core.scope.Scope
import parameters.InstanceContext
import app.koin.repo.RepositoryDependency
import retrofit2.Retrofit

object ApiServiceFactory : Function2<Scope, InstanceContext, RepositoryDependency> {
    override fun invoke(scope: Scope, context: InstanceContext): RepositoryDependency {
        // A Retrofit must be bound under NetworkModule.RetrofitQualifier, or this lookup throws.
        return scope.get<Retrofit>(NetworkModule.RetrofitQualifier).create(RepositoryDependency::class.java)
    }
}
