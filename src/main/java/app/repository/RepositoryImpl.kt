package app.repository

import com.google.gson.Gson
import network.HttpClient

/**
 * httpClient and gson are constructor parameters only; just repository is kept as a property.
 */
class RepositoryImpl constructor(
    httpClient: HttpClient,
    private val repository: ApiService,
    gson: Gson
) : ApiServiceKey {
}
