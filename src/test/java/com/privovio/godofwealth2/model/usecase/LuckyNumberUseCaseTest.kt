/*
 * Checks how LuckyNumberUseCase merges updates into the map it hands to a ResultCallback.
 * Non-integer values are dropped, entries are ordered from the highest value down, and names from
 * earlier updates are kept when a later update leaves them out.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.Application
import android.content.Context
import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.repository.LuckyNumberStore
import com.privovio.godofwealth2.view.worship.lottery.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LuckyNumberUseCaseTest {

    @Test
    fun listenerGetsEveryWholeNumberHighestFirstAndKeepsEarlierNames() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lucky", Context.MODE_PRIVATE)
        val useCase = LuckyNumberUseCase(SeekPreferences(prefs), LuckyNumberStore())
        val results = mutableListOf<List<Pair<String, Int>>>()
        // Each callback's map is copied into a list of pairs so that its iteration order can be
        // compared.
        useCase.addLuckyNumberListener(object : ResultCallback {
            override fun onResult(result: Map<String, Int>) { results += result.toList() }
        })

        // The "8" entry holds a string and is left out, so this update yields 9 with 11, then 7
        // with 3.
        useCase.updateValues(mapOf("7" to 3, "8" to "eight", "9" to 11))
        // Only 7 changes, to 20. The 9 kept from before at 11 now follows it.
        useCase.updateValues(mapOf("7" to 20))

        // Results are read from the end of the list, so any earlier callbacks do not affect the
        // check.
        assertEquals(listOf("9" to 11, "7" to 3), results[results.size - 2])
        assertEquals(listOf("7" to 20, "9" to 11), results.last())
    }
}
