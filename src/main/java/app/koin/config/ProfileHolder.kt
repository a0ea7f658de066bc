/*
 * Implements ProfileProvider and exposes the ApiService it is given as a public property.
 */
package app.koin.config

import com.google.gson.Gson
import network.HttpClient

class ProfileHolder(
  httpClient: HttpClient,
  val service: ApiService,
  gson: Gson
) : ProfileProvider
