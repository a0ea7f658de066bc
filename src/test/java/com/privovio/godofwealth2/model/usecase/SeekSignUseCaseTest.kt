/*
 * Runs SeekSignUseCase over a real RemoteGodOfWealthWeb whose HTTP calls are answered inside the
 * process. An OkHttp interceptor replies to every request with status 200 and a fixed JSON body.
 * Drawing a poem goes through the web layer, and the use case keeps the drawn result so that
 * getSeekSignLastResult returns it afterwards. One test covers a reply carrying a number and the
 * other a reply without one.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.Application
import android.content.Context
import app.prefs.SeekPreferences
import app.remote.api.GodApi
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthWeb
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeekSignUseCaseTest {

    private fun useCase(answer: String): SeekSignUseCase {
        // The interceptor never calls chain.proceed, so no connection is opened and every request
        // gets the same answer, whatever its path.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(GodApi::class.java)
        val app = RuntimeEnvironment.getApplication()
        val web = RemoteGodOfWealthWeb(app.assets, api, ApolloClient.Builder().serverUrl("http://localhost/graphql").build(), Gson())
        // Each use case gets the "seek" preferences, which Robolectric empties between tests, so
        // every test starts with no stored result.
        return SeekSignUseCase(web, Gson(), app.assets, SeekPreferences(app.getSharedPreferences("seek", Context.MODE_PRIVATE)))
    }

    @Test
    fun aDrawnPoemIsTheLastResultAfterwards() = runBlocking {
        // The data field carries the poem number 27, which the drawn result reports as its number.
        val useCase = useCase("""{"data":27}""")
        // Before any draw, the last result is empty.
        assertTrue(useCase.getSeekSignLastResult().isEmpty)

        val drawn = useCase.getSeekSignResult().getOrThrow()

        assertEquals(27, drawn.number)
        // The last result equals the whole drawn result, not just its number.
        assertEquals(drawn, useCase.getSeekSignLastResult())
    }

    @Test
    fun aReplyWithoutANumberFailsAndKeepsNothing() = runBlocking {
        // The reply has no data field at all.
        val useCase = useCase("""{}""")

        // A reply without a number turns into a failed Result rather than a thrown exception.
        assertTrue(useCase.getSeekSignResult().isFailure)
        // After the failure, the last result is still the EMPTY value, so nothing was kept.
        assertEquals(SeekSignResult.EMPTY, useCase.getSeekSignLastResult())
    }
}
