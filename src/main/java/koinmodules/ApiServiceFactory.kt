package koinmodules

import app.di3.NetworkModule
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.koin.repo.RepositoryDependency
import retrofit2.Retrofit

object ApiServiceFactory : Function2<Scope, ParametersHolder, RepositoryDependency> {
    override fun invoke(scope: Scope, context: ParametersHolder): RepositoryDependency {
        // A Retrofit must be bound under NetworkModule.retrofitQualifier, or this lookup throws.
        return scope.get<Retrofit>(NetworkModule.retrofitQualifier).create(RepositoryDependency::class.java)
    }
}
