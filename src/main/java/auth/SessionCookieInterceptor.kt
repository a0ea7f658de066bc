/*
 * OkHttp interceptor that sends the session key from SessionStore as the userId cookie. When the
 * key is empty, the request goes out unchanged.
 */
package auth

import okhttp3.Interceptor
import okhttp3.Response

@Suppress("TypeBlacklist")
class SessionCookieInterceptor(
    val sessionStore: SessionStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val builder = origin.newBuilder()

        sessionStore.loadSessionKey().takeIf { it.isNotEmpty() }?.apply {
            builder.header("Cookie", "userId=$this")
        }

        return chain.proceed(builder.build())
    }
}
