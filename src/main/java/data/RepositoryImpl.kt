package data

import network.HttpClient

/**
 * httpClient is a constructor parameter only; just apiProvider is kept.
 */
class RepositoryImpl(
    httpClient: HttpClient,
    private val apiProvider: ApiService
) : Repository
