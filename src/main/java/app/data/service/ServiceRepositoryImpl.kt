package app.data.service

import com.google.gson.i_2
import network.HttpClient

/**
 * httpClient and gson are constructor parameters only; just service is kept.
 */
class ServiceRepositoryImpl constructor(
    httpClient: HttpClient,
    gson: i_2,
    private val service: ApiServiceC
) : ApiServiceKeyC {
}
