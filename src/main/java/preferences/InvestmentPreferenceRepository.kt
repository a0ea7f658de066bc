/*
 * Takes a client, a service and Gson, but keeps only the service as a property.
 */
package preferences

import com.google.gson.Gson
import network.HttpClient

class InvestmentPreferenceRepository(
    httpClient: HttpClient,
    val service: InvestmentPreferenceApi,
    gson: Gson
) : InvestmentPreferenceRepositoryContract
