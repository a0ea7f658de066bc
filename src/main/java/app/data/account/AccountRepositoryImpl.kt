package app.data.account

import com.google.gson.i_2
import network.HttpClient

/**
 * httpClient and gson are constructor parameters only; just service is kept.
 */
class AccountRepositoryImpl constructor(
    httpClient: HttpClient,
    private val service: ApiServiceD,
    gson: i_2
) : ApiServiceKeyD {
}
