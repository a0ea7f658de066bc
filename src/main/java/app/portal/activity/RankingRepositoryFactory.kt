/*
 * Implements PortalProvider and exposes the PortalApi it is given as a public property.
 */
package app.portal.activity

import com.google.gson.Gson
import network.HttpClient

class RankingRepositoryFactory(
    httpClient: HttpClient,
    gson: Gson,
    val service: PortalApi,
) : PortalProvider
