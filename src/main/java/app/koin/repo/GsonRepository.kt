/*
 * Wraps the RepositoryDependency service, taking the backend client and Gson beside it.
 */
package app.koin.repo

import com.google.gson.Gson
import network.HttpClient

class GsonRepository(
    httpClient: HttpClient,
    private val service: RepositoryDependency,
    gson: Gson
)
