/*
 * Implements Repository by exposing the given Api as a public property.
 */
package service.wrapping

import com.google.gson.Gson

import network.HttpClient

class ServiceWrapper(httpClient: HttpClient, service: Api, gson: Gson) : Repository {
    val service: Api = service
}
