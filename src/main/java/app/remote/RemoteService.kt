/*
 * Implements RemoteApi and RemoteRepository and keeps only apiClient as a property; httpClient and
 * gson are plain parameters.
 */
package app.remote

import com.google.gson.Gson
import network.HttpClient

class RemoteService(
    httpClient: HttpClient,
    gson : Gson,
    private val apiClient : ApiClient
) : RemoteApi, RemoteRepository
