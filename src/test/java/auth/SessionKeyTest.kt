/*
 * Follows the session key through OkHttp interceptors and SessionStore: UserIdCookieInterceptor
 * reads a Set-Cookie from a response, SessionCookieInterceptor adds a Cookie header to later
 * requests, and a new SessionStore built with an empty ApiCache restores the key from CookieStore.
 * Every SessionStore in a test shares the one CookieStore, and that shared store is what makes the
 * restart check possible.
 */
package auth

import androidx.test.core.app.ApplicationProvider
import app.cache.ApiCache
import app.storage.CookieStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class SessionKeyTest {

    private val cookieStore = CookieStore(ApplicationProvider.getApplicationContext())

    /** Runs one call through the interceptor; the server's answer sets [setCookie]. */
    private fun call(interceptor: Interceptor, setCookie: String? = null): Request {
        var sent: Request? = null
        // The last interceptor answers each call itself with a 200 and never proceeds, so no
        // connection is made; it records the request as the interceptor under test left it.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .apply { if (setCookie != null) header("Set-Cookie", setCookie) }
                .body("".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1/").build()).execute().close()
        return sent!!
    }

    @Test
    fun serverCookieIsKeptAndSentBackOnLaterCalls() {
        val store = SessionStore(ApiCache(), cookieStore)
        // Before any server answer the store holds no key, so no Cookie header is added.
        assertNull(call(SessionCookieInterceptor(store)).header("Cookie"))

        // The Path attribute after the semicolon is dropped: only userId=abc123 is sent back, and
        // the stored key is abc123.
        call(UserIdCookieInterceptor(store), "userId=abc123; Path=/")

        assertEquals("userId=abc123", call(SessionCookieInterceptor(store)).header("Cookie"))
        // A new run has an empty memory cache and restores the key from the stored cookie.
        val restarted = SessionStore(ApiCache(), cookieStore)
        assertEquals("abc123", restarted.loadSessionKey())
        assertEquals("abc123", restarted.memoryCache.cache["session_key"])
    }

    @Test
    fun memoryKeyWinsOverStoredKey() {
        // The stored key is written under session_key with commit, so it is in place before
        // SessionStore reads it.
        cookieStore.preferences.edit().putString("session_key", "stored").commit()
        val cache = ApiCache().apply { saveSessionKey("memory") }
        assertEquals("memory", SessionStore(cache, cookieStore).loadSessionKey())
    }
}
