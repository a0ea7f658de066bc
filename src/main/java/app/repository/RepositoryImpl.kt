package app.repository

import com.google.gson.i_2
import network.HttpClient

/**
 * httpClient and gson are constructor parameters only; just repository is kept as a property.
 */
class RepositoryImpl constructor(
    httpClient: HttpClient,
    private val repository: ApiService,
    gson: i_2
) : ApiServiceKey {
}
