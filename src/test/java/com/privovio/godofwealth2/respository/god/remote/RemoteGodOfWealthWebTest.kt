/*
 * Checks the requests RemoteGodOfWealthWeb sends and how it reads the replies, without any
 * network. An OkHttp interceptor records every request's path and body in sent, then answers with
 * whatever status and text the answer function returns. Each test sets answer before first
 * touching web. Every test expects exactly one request, and sent.single() fails if there is none
 * or more than one.
 */
package com.privovio.godofwealth2.respository.god.remote

import android.app.Application
import app.remote.api.GodApi
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteGodOfWealthWebTest {

    /** Each request the app sends, as path and body; the test answers it with [answer]. */
    private val sent = mutableListOf<Pair<String, String>>()
    /**
     * The default is status 200 with an empty JSON object.
     */
    private var answer: (Request) -> Pair<Int, String> = { 200 to "{}" }

    /**
     * Built on first use, within a test. answer is read on every request, so it only has to be set
     * before the call.
     */
    private val web by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // The body is copied into a Buffer before the reply is built. A request with no body
            // records an empty string.
            sent += request.url.encodedPath to Buffer().also { request.body?.writeTo(it) }.readUtf8()
            val (code, text) = answer(request)
            okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(text.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The RxJava2 adapter is needed because fetchGodLamp and postWish return Rx values that
        // are read with blockingGet.
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(GodApi::class.java)
        // The Apollo client here is not given the intercepted OkHttp client.
        RemoteGodOfWealthWeb(
            RuntimeEnvironment.getApplication().assets, api,
            ApolloClient.Builder().serverUrl("http://localhost/graphql").build(), Gson()
        )
    }

    @Test
    fun lampIsAskedOfTheGodServersGraphQl() {
        // The reply has the GraphQL shape data.me.godLamp.
        answer = { 200 to """{"data":{"me":{"godLamp":{"name":"Lin","hour":9,"zodiac":"dragon"}}}}""" }

        // The Rx value holds a Result, so blockingGet is followed by getOrThrow.
        val lamp = web.fetchGodLamp().blockingGet().getOrThrow()

        assertEquals("Lin", lamp.name)
        assertEquals(9, lamp.hour)
        // The query is recorded by this interceptor at /graphql, so it was sent through the
        // Retrofit client and not the Apollo one.
        assertEquals("/graphql", sent.single().first)
        // On failure the assertion shows the body, which must name the godLamp field.
        assertTrue(sent.single().second, sent.single().second.contains("godLamp"))
    }

    @Test
    fun aRefusedWishKeepsTheServersMessage() {
        answer = { 400 to "one wish a day" }

        // A refusal comes back as a failed Result inside a successful Rx value, not as an Rx
        // error.
        val result = web.postWish("rich", true).blockingGet()

        assertEquals("one wish a day", (result.exceptionOrNull() as TodoException).responseBody!!.string())
        // The wish is posted to /wishes, with the flag under the snake-case key is_published.
        assertEquals("/wishes" to """{"content":"rich","is_published":true}""", sent.single())
    }

    @Test
    fun monthWithoutSearchSendsItsDatesOnly() = runBlocking {
        // The second day has no lunar_date and is still listed.
        answer = { 200 to """[{"id":1,"lunar_date":"1"},{"id":2}]""" }

        // Both empty-string arguments leave the body with only the two dates. GregorianCalendar
        // counts months from 0, so month 0 is the first month.
        val days = web.fetchLunarDataRange("", GregorianCalendar(2024, 0, 1), GregorianCalendar(2024, 0, 31), "").getOrThrow()

        assertEquals(listOf(1, 2), days.map { it.id })
        // The calendars are formatted as yyyy-MM-dd, and the body lists end before start.
        assertEquals("/lunar/range" to """{"end":"2024-01-31","start":"2024-01-01"}""", sent.single())
    }
}
