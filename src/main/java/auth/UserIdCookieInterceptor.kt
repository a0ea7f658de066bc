/*
 * OkHttp interceptor that reads every Set-Cookie header on the response and keeps the first cookie
 * named userId. It writes that value to both the memory cache and the stored preferences under
 * session_key, as SessionStore.saveSessionKey does. The response is returned as it came.
 */
package auth

import java.net.HttpCookie
import login.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 紀錄 Server 給的 Cookie
 */
@Suppress("TypeBlacklist")
class UserIdCookieInterceptor(
    val sessionStore: SessionStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val response = chain.proceed(origin)
        response.headers.values("Set-Cookie")
            .flatMap { HttpCookie.parse(it) }
            .find { it.name == "userId" }
            ?.run {
                val cookieValue = value

                sessionStore.apply {
                    memoryCache.saveSessionKey(cookieValue)
                    AppUtils.putStringPref(preferences.preferences, "session_key", cookieValue)
                }
            }

        return response
    }
}
