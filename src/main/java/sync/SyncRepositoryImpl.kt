/*
 * Implements SyncRepository over the SyncApi service, kept as its only property.
 */
package sync

import com.google.gson.Gson
import network.HttpClient

class SyncRepositoryImpl(
    httpClient: HttpClient,
    gson: Gson,
    private val service: SyncApi
) : SyncRepository
