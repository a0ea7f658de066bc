package app.media.model

import com.google.gson.i_2
import network.HttpClient

/**
 * httpClient and gson are constructor parameters only; just repository is kept.
 */
class MediaRepositoryImpl constructor(
    httpClient: HttpClient,
    private val repository: ApiServiceB,
    gson: i_2
) : ApiServiceKeyB {
}
