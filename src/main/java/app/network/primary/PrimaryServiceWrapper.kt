/*
 * Primary service wrapper built like the backup one, exposing only serviceDefinition.
 */
package app.network.primary

import network.HttpClient
import com.google.gson.Gson

class PrimaryServiceWrapper(
    httpClient: HttpClient,
    gson: Gson,
    val serviceDefinition: ServiceDefinition
) : ServiceWrapper
