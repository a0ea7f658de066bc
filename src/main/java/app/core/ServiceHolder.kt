/*
 * Implements CoreProvider and exposes the CoreApi it is given as a public property.
 */
package app.core

import com.google.gson.Gson
import network.HttpClient

class ServiceHolder(
  httpClient: HttpClient,
  val service: CoreApi,
  gson: Gson
) : CoreProvider
