/*
 * Implements SessionProvider and exposes the SessionApi it is given as a public property.
 */
package app.koin.repository

import com.google.gson.Gson
import network.HttpClient

class SessionHolder(
  httpClient: HttpClient,
  val service: SessionApi,
  gson: Gson
) : SessionProvider
