package servicebindingalt

import api.ApiService
import api.ServiceBinder
import com.google.gson.Gson
import network.HttpClient

/**
 * httpClient and gson are constructor parameters only; just apiService is kept.
 */
class ServiceBinderAlt(
    httpClient: HttpClient,
    private val apiService: ApiService,
    gson: Gson
) : ServiceBinder
