/*
 * Saves a lamp through RemoteGodOfWealthWeb.requestGodLamp, maps the reply with
 * LampResponseUnwrapper and LampResponseToModel, then reads the lamp back through
 * GodLampRepository. The LocalServer echoes the posted JSON with three lunar fields added and
 * records each path. That record shows the later read is served from GodLampCache without a second
 * request. The same repository is given to LampEditViewModel, which is how mapping the reply fills
 * the cache that getGodLamp reads.
 */
package com.privovio.godofwealth2.view.lightup

import android.app.Application
import app.remote.api.GodApi
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privovio.godofwealth2.model.AssetDataSource
import com.privovio.godofwealth2.model.BirthdayParser
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.repository.GodLampCache
import com.privovio.godofwealth2.model.repository.GodLampRepository
import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthWeb
import com.privovio.godofwealth2.view.lightup.edit.LampEditViewModel
import com.privovio.godofwealth2.view.lightup.edit.LampResponseToModel
import com.privovio.godofwealth2.view.lightup.edit.LampResponseUnwrapper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import testsupport.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GodLampTest {
    @get:Rule
    val server = LocalServer()

    @Test
    fun aSavedLampIsPostedAndThenShownFromTheLampCacheWithoutAskingTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val requests = mutableListOf<String>()
        // The handler is installed before the clients are built. Every request, whatever its path,
        // gets the echoed body.
        server.start { exchange, body ->
            requests += exchange.requestURI.path
            // The server answers with the saved lamp and its lunar dates.
            val lamp = JsonParser.parseString(body).asJsonObject
            lamp.addProperty("lunarYear", "庚午")
            lamp.addProperty("lunarBirthday", "四月廿六")
            lamp.addProperty("zodiac", "馬")
            // The reply is the request body plus the added fields.
            200 to lamp.toString()
        }
        // Copies the server's Retrofit with the RxJava2 adapter added, because requestGodLamp
        // returns an Rx value read with blockingGet.
        val retrofit = server.retrofit.newBuilder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val web = RemoteGodOfWealthWeb(app.assets, retrofit.create(GodApi::class.java),
            ApolloClient.Builder().serverUrl(server.url).build(), Gson())
        val lamps = GodLampRepository(web, GodLampCache())
        val editViewModel = LampEditViewModel(web, AssetDataSource(Gson(), app.assets), BirthdayParser, lamps)

        // The arguments after the first are the birth date as yyyy-MM-dd, hour 9, minute 30, then
        // city, area and address.
        web.requestGodLamp("王小明", "1990-05-20", 9, 30, "臺北市", "大安區", "和平東路1號")
            .map(LampResponseUnwrapper).map(LampResponseToModel(editViewModel)).blockingGet()
        // GodLampResponseMapper turns the cached response into the GodLamp model that is shown.
        val shown = lamps.getGodLamp().map(GodLampResponseMapper.instance).blockingGet()!!

        // Only the save reached the server.
        assertEquals(listOf("/god-lamp"), requests)
        assertEquals("王小明", shown.name)
        // The date string becomes year, month and day, with month 5 kept as written rather than
        // counted from 0.
        assertEquals(GodLamp.Birthday(1990, 5, 20), shown.birthday)
        assertEquals(GodLamp.Time(9, 30), shown.time)
        // The three address parts come back unchanged and in order.
        assertEquals("臺北市大安區和平東路1號", shown.city + shown.area + shown.address)
        // Both values match the fields the server added to its reply.
        assertEquals("庚午 馬", "${shown.lunarYear} ${shown.zodiac}")
    }
}
