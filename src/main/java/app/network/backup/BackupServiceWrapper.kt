/*
 * Backup service wrapper; only serviceDefinition becomes a property, while the client and Gson
 * stay plain constructor parameters.
 */
package app.network.backup

import network.HttpClient
import app.network.primary.ServiceDefinition
import app.network.primary.ServiceWrapper
import com.google.gson.Gson

class BackupServiceWrapper(
    httpClient: HttpClient,
    gson: Gson,
    val serviceDefinition: ServiceDefinition
) : ServiceWrapper
