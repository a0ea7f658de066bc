package app.data.api

import com.google.gson.Gson
import network.HttpClient

/**
 * Holds the data service with the backend client and Gson, like the other service repositories.
 */
class DataRepository(
    httpClient: HttpClient,
    val service: DataApi,
    gson: Gson
) : ApiDataSource
