/*
 * Implements ApiServiceKeyD with an empty body, keeping only ApiServiceD as a property.
 */
package app.data.account

import com.google.gson.Gson
import network.HttpClient

class AccountRepositoryImpl constructor(
    httpClient: HttpClient,
    private val service: ApiServiceD,
    gson: Gson
) : ApiServiceKeyD {
}
