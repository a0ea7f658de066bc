package app.remote.api

import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneResponseBody

/**
 * The daily fortune of a zodiac sign, its outcome as a Result.
 */
interface FortuneResultApi {
    suspend fun getDailyFortune(star: String): Result<GetFortuneResponseBody>
}
