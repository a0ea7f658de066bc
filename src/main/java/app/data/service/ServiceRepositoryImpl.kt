/*
 * Implements ApiServiceKeyC with an empty body, keeping only ApiServiceC as a property.
 */
package app.data.service

import com.google.gson.Gson
import network.HttpClient

class ServiceRepositoryImpl constructor(
    httpClient: HttpClient,
    gson: Gson,
    private val service: ApiServiceC
) : ApiServiceKeyC {
}
