/*
 * Declares a MarketApi implementation that exposes dataSource; httpClient and marketType are plain
 * constructor parameters.
 */
package market

import network.HttpClient

class MarketClient(
    httpClient: HttpClient,
    @JvmField val dataSource: DataSource,
    marketType: Int,
) : MarketApi
