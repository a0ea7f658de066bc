/*
 * Implements Repository over the Api service, which it keeps as its only property.
 */
package storagedata

import com.google.gson.Gson
import network.HttpClient

class RepositoryImpl(
    httpClient: HttpClient,
    private val service: Api,
    gson: Gson
) : Repository
