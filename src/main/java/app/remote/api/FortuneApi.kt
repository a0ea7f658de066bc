package app.remote.api

import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The fortune server: today's and tomorrow's fortune of a zodiac sign.
 */
interface FortuneApi {
    @GET("fortune/daily")
    suspend fun getFortune(@Query("star") star: String): Response<GetFortuneResponseBody>
}
