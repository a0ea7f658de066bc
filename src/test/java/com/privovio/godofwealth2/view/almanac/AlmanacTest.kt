/*
 * Builds the real AlmanacRepository over an in-memory FortuneDatabase and a LocalServer that
 * answers /lunar/range, then drives AlmanacViewModel and AlmanacSearchViewModel through it. The
 * server makes one day entry for each date from the request's start to its end, and records each
 * start in ranges so the tests can count fetches. Month loads finish asynchronously, so waitFor
 * keeps idling Robolectric's main looper until a condition holds.
 */
package com.privovio.godofwealth2.view.almanac

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.prefs.SeekPreferences
import app.remote.api.GodApi
import app.ui2.ResourceTextProvider
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privovio.godofwealth2.model.persistence.FortuneDatabase
import com.privovio.godofwealth2.model.repository.AlmanacRepository
import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthWeb
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel
import com.privovio.godofwealth2.view.almanac.search.SearchGroupProvider
import com.privovio.godofwealth2.view.almanac.search.SearchSuspendLambda
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The almanac's months come from the god server's lunar range into the local almanac database, and its
 * searches read that database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlmanacTest {
    @get:Rule
    val server = LocalServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets Room run queries on the thread that runs the test and the main
     * looper.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, FortuneDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Holds the start date of every range request, in the order the requests arrive.
     */
    private val ranges = mutableListOf<String>()

    /** The server answers each day of the asked range; the 15th is good for weddings, the others for travel. */
    private fun repository(): AlmanacRepository {
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // This pattern writes the solar_date of each day in the reply.
        val solarFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.US)
        server.start("/lunar/range") { _, body ->
            val request = JsonParser.parseString(body).asJsonObject
            // The loop stops only once day is after end, so the end date is included. A 31-day
            // month yields 31 entries.
            val day = Calendar.getInstance().apply { time = dayFormat.parse(request["start"].asString)!! }
            val end = dayFormat.parse(request["end"].asString)!!
            // Only the start is recorded, so a month is identified by its first day.
            ranges += request["start"].asString
            val days = mutableListOf<String>()
            while (!day.time.after(end)) {
                val good = if (day[Calendar.DAY_OF_MONTH] == 15) "嫁娶 祭祀" else "出行"
                days += """{"solar_date":"${solarFormat.format(day.time)}","lucky_for_events":"$good","unlucky_for_events":"動土"}"""
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            // The reply is a JSON array of the day objects.
            200 to days.joinToString(",", "[", "]")
        }
        val web = RemoteGodOfWealthWeb(app.assets, server.retrofit.create(GodApi::class.java),
            ApolloClient.Builder().serverUrl(server.url).build(), Gson())
        return AlmanacRepository(web, database.getFortuneDao())
    }

    /**
     * Polls for up to millis, 5 seconds by default, and returns as soon as done is true. It does
     * not fail on a timeout, so the assertions after it catch a miss.
     */
    private fun waitFor(millis: Long = 5000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < until) {
            // Runs the tasks posted to the main thread, so LiveData values and callbacks arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Closes the database that was built for this test instance.
     */
    @After
    fun close() = database.close()

    @Test
    fun aViewedMonthAndItsNeighboursAreFetchedOnceAndATappedDayShowsItsActivities() {
        val preferences = SeekPreferences(app.getSharedPreferences("seek", Context.MODE_PRIVATE))
        // The view model gets its own repository, whose server handler was installed just before.
        val viewModel = AlmanacViewModel(preferences, ResourceTextProvider(app), repository())
        val march = Calendar.getInstance().apply { set(2030, Calendar.MARCH, 15) }

        viewModel.viewMonth(march)
        // Waits for three range requests and a month load state.
        waitFor { ranges.size == 3 && viewModel.monthLoadState.value != null }
        // The viewed month is fetched first, then the month after it, then the month before it,
        // each from its first day.
        assertEquals(listOf("2030-03-01", "2030-04-01", "2030-02-01"), ranges)

        // Month 3 here is one more than Calendar.MARCH. Day 15 gets the event strings the server
        // gave the 15th.
        runBlocking { TodayCalendarLoader(viewModel, 2030, 3, 15).load() }
        assertEquals("嫁娶 祭祀", viewModel.dayDetail.value!!.appropriateOfEvents)
        // The server's unlucky field ends up in avoidOfEvents, and its lucky field in
        // appropriateOfEvents.
        assertEquals("動土", viewModel.dayDetail.value!!.avoidOfEvents)

        // The stored months are not asked for again.
        viewModel.viewMonth(march)
        // Waits half a second for any further request. None should come, because all three months
        // are already stored.
        waitFor(500) { ranges.size > 3 }
        assertEquals(3, ranges.size)
    }

    @Test
    fun aSearchListsTheGoodDaysOfTheRangeNearestFirstAndAnEmptyKeywordListsEveryDay() {
        // A new repository is built on the same database, so the server records requests in ranges
        // again.
        val viewModel = AlmanacSearchViewModel(SearchGroupProvider(app), repository())
        viewModel.selectStartDate(Calendar.getInstance().apply { set(2030, Calendar.MAY, 1) })
        // The range covers two whole months: 31 + 30 = 61 days.
        viewModel.selectEndDate(Calendar.getInstance().apply { set(2030, Calendar.JUNE, 30) })
        viewModel.query.value = "嫁娶"

        // SearchSuspendLambda runs the search inside runBlocking, so results are already set when
        // it returns.
        runBlocking { SearchSuspendLambda(viewModel).invoke() }
        // Only the 15th of each month carries the keyword, so the list holds one day per month,
        // the earlier month first.
        assertEquals(listOf(5 to 15, 6 to 15), viewModel.results.value!!.map { it.month to it.day })

        viewModel.query.value = ""
        runBlocking { SearchSuspendLambda(viewModel).invoke() }
        // An empty keyword matches every day in the range: 31 + 30 = 61.
        assertEquals(61, viewModel.results.value!!.size)
        // The search groups from SearchGroupProvider must contain an entry under this key.
        assertNotNull(viewModel.searchGroups.value!!["婚姻"])
    }
}
