/*
 * Takes a client, a service and Gson, keeping only the ConsentApi service.
 */
package talvonia

import com.google.gson.Gson
import network.HttpClient

class ConsentRepository(
    httpClient: HttpClient,
    val service: ConsentApi,
    gson: Gson
) : ConsentRepositoryContract
