/*
 * Builds the authorization repository from the HTTP client, the qualified Gson and the
 * authorization service, all resolved from Koin at creation time.
 */
package app.di

import app.authorization.repository.AuthorizationRepository
import app.authorization.repository.AuthorizationRepositoryImpl
import app.authorization.repository.AuthorizationService
import app.di3.GsonQualifiers
import network.HttpClient
import com.google.gson.Gson
import org.koin.core.definition.Definition

/**
 * Gson is looked up under its qualifier, so only a Gson bound with that qualifier is used here.
 */
val CompositeServiceDefinition: Definition<AuthorizationRepository>
    get() = {
        val httpClient: HttpClient = get()
        val authorizationService: AuthorizationService = get()
        val gson: Gson = get(GsonQualifiers.gsonQualifier)
        AuthorizationRepositoryImpl(httpClient, gson, authorizationService)
    }
