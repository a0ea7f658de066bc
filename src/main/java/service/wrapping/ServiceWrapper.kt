package service.wrapping

import com.google.gson.i_2

import http.HttpClient

/**
 * Exposes the given Api as a public read-only property.
 */
class ServiceWrapper(httpClient: HttpClient, service: Api, gson: i_2) : Repository {
    val service: Api = service
}
