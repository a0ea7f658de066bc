/*
 * Implements AuthorizationRepository and keeps only the Retrofit service as a property; httpClient
 * and gson are not stored.
 */
package app.authorization.repository

import com.privovio.backend2.authorization.service.AuthorizationRetrofitApi
import com.google.gson.Gson
import network.HttpClient

class AuthorizationRepositoryImpl(
    httpClient: HttpClient,
    gson: Gson,
    private val service: AuthorizationRetrofitApi
) : AuthorizationRepository {
}
