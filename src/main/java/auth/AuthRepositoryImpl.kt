/*
 * Implements AuthRepository over the AuthApi service, taking the backend client and Gson.
 */
package auth

import com.google.gson.Gson
import network.HttpClient

class AuthRepositoryImpl(
    httpClient: HttpClient,
    private val service: AuthApi,
    gson: Gson
) : AuthRepository
