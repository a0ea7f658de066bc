/*
 * Loads the city list from the app's real assets through AssetDataSource, blocking on its single
 * result, and checks the number of cities and the full, ordered area list of one city.
 */
package com.privovio.godofwealth2.model

import android.app.Application
import app.model2.Area
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AssetDataSourceTest {

    @Test
    fun citiesLoadWithTheirAreasInOrder() {
        val cities = AssetDataSource(Gson(), RuntimeEnvironment.getApplication().assets).load().blockingGet()

        assertEquals(22, cities.size)
        val keelung = cities.single { it.name == "基隆市" }
        assertEquals(listOf("仁愛區", "信義區", "中正區", "中山區", "安樂區", "暖暖區", "七堵區").map(::Area), keelung.area)
    }
}
