/*
 * Internal ServiceContract implementation that keeps its ServiceApi as a public delegate.
 */
package injection

import network.HttpClient

internal class ServiceHolder(
    httpClient: HttpClient,
    val delegate: ServiceApi,
) : ServiceContract {

}
