/*
 * Implements DataSource and keeps the RemoteService passed to its constructor.
 */
package app.data

import app.remote.RemoteService
import com.google.gson.Gson
import network.HttpClient

class RemoteDataSource (
    httpClient: HttpClient,
    gson: Gson,
    private val source: RemoteService
) : DataSource {

}
