/*
 * Checks how RemoteFortuneWeb turns a FortuneApi Response into a failed Result. A stub API returns
 * a fixed Retrofit Response, and a success with no body, a 400 and a 500 each become a different
 * exception type.
 */
package com.privovio.godofwealth2.respository.god.remote

import app.remote.api.FortuneApi
import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class RemoteFortuneWebTest {

    /**
     * The stub ignores the star argument and always returns the given response.
     */
    private fun fortuneAnswering(response: Response<GetFortuneResponseBody>) = RemoteFortuneWeb(object : FortuneApi {
        override suspend fun getFortune(star: String) = response
    })

    @Test
    fun eachFailedAnswerBecomesItsOwnFailure() = runBlocking {
        // Status 200 with a null body gives EmptyBodyException.
        val empty = fortuneAnswering(Response.success(null)).getDailyFortune("leo").exceptionOrNull()
        val refused = fortuneAnswering(Response.error(400, "no such star".toResponseBody())).getDailyFortune("x").exceptionOrNull()
        // A 500 comes back as Retrofit's HttpException, which keeps the status code.
        val broken = fortuneAnswering(Response.error(500, "".toResponseBody())).getDailyFortune("leo").exceptionOrNull()

        assertTrue(empty is EmptyBodyException)
        assertEquals("no such star", (refused as TodoException).responseBody!!.string())
        assertEquals(500, (broken as HttpException).code())
    }
}
