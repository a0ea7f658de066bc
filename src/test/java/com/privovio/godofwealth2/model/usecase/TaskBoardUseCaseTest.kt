/*
 * Checks TaskBoardUseCase against a LocalServer that records each request's path and query and
 * answers according to the query's tag. The percentile rank is built from two log requests, and
 * the test reads the time window of each from its from and end parameters. Recording incense-stick
 * times with an empty user id is checked for its local weekly counter and for the absence of any
 * request.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.Application
import android.content.Context
import app.prefs.FlowerPreferences
import app.remote.api.TaskBoardApi
import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthLogWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskBoardUseCaseTest {
    @get:Rule
    val server = LocalServer()
    private val requests = mutableListOf<String>()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flower", Context.MODE_PRIVATE)

    private fun useCase(): TaskBoardUseCase {
        // The handler gets the exchange and the body and returns a status with a reply text. It is
        // installed each time useCase() is called.
        server.start { exchange, _ ->
            val query = exchange.requestURI.query.orEmpty()
            requests += "${exchange.requestURI.path}?$query"
            // The flower rank is known, the incense rank is not.
            200 to if ("tag=FlowerCount" in query) """{"percentileRank":80.0}""" else "{}"
        }
        return TaskBoardUseCase(FlowerPreferences(prefs), RemoteGodOfWealthLogWeb(server.retrofit.create(TaskBoardApi::class.java)))
    }

    @Test
    fun rankIsTheMeanOfFlowerAndIncenseOverThirtyDays() = runBlocking {
        // The "m1" argument is the user id the rank is asked for.
        val rank = useCase().getTaskPercentileRank("m1").getOrThrow()

        // Flower gives 80.0 and incense gives no rank. A mean of 40.0 means the missing rank is
        // counted as 0: (80 + 0) / 2.
        assertEquals(40.0, rank, 0.0)
        // For each recorded request, the window is end minus from, taken from the query.
        val windows = requests.map { r -> Regex("from=(\\d+).*end=(\\d+)").find(r)!!.groupValues.let { it[2].toInt() - it[1].toInt() } }
        // Both windows are 2,592,000, which is thirty days counted in seconds, so the from and end
        // values are in seconds.
        assertEquals(listOf(30 * 24 * 3600, 30 * 24 * 3600), windows)
    }

    @Test
    fun withoutAUserTheWeekCountStillRisesAndNothingIsSent() = runBlocking {
        val useCase = useCase()
        useCase.recordIncenseStickTimes("")
        useCase.recordIncenseStickTimes("")

        // The counter is read raw from the same "flower" file that FlowerPreferences wraps. Two
        // calls give 2.
        assertEquals(2, prefs.getInt("weekly_present_flower_times", 0))
        // With an empty user id, no request reaches the server.
        assertEquals(emptyList<String>(), requests)
    }
}
