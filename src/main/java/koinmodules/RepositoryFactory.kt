package koinmodules

import com.google.gson.Gson
import app.di3.GsonQualifiers
import network.HttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.koin.repo.GsonRepository
import app.koin.repo.RepositoryDependency

object RepositoryFactory : Function2<Scope, ParametersHolder, GsonRepository> {
    override fun invoke(scope: Scope, context: ParametersHolder): GsonRepository {
        // HttpClient and RepositoryDependency resolve unqualified, so each needs a default
        // binding; Gson must be bound under GsonQualifiers.gsonQualifier.
        return GsonRepository(
            httpClient = scope.get<HttpClient>(),
            service = scope.get<RepositoryDependency>(),
            gson = scope.get<Gson>(GsonQualifiers.gsonQualifier)
        )
    }
}
