package network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sends the request again when it fails with an IOException, up to [retries] more times; the last
 * failure is thrown.
 */
class RetryInterceptor : Interceptor {
    var retries: Int = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (attempt++ >= retries) throw e
            }
        }
    }
}
