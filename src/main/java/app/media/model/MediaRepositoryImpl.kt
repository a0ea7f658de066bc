/*
 * Implements ApiServiceKeyB with an empty body, keeping only ApiServiceB as a property.
 */
package app.media.model

import com.google.gson.Gson
import network.HttpClient

class MediaRepositoryImpl constructor(
    httpClient: HttpClient,
    private val repository: ApiServiceB,
    gson: Gson
) : ApiServiceKeyB {
}
