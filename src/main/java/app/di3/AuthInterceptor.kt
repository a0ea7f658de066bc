package app.di3

import com.google.gson.Gson
import network.HttpClient
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token with each backend request that carries no Authorization header of
 * its own; without a token the request goes as it is.
 */
class AuthInterceptor(private val httpClient: HttpClient, gson: Gson) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = httpClient.getAccessToken().getOriginContent()
        if (request.header("Authorization") != null || token.isEmpty() || token == "{}") {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
