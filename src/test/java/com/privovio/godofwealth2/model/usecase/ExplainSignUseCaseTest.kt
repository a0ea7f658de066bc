/*
 * Checks that ExplainSignUseCase reports first use only once: the first isFirstUse call returns
 * true, and a second call on the same SeekPreferences returns false.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.Application
import android.content.Context
import app.prefs.SeekPreferences
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExplainSignUseCaseTest {

    @Test
    fun onlyTheFirstUseIsFirst() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val useCase = ExplainSignUseCase(
            SeekPreferences(app.getSharedPreferences("seek", Context.MODE_PRIVATE)), Gson(), app.assets
        )

        // listOf evaluates its arguments left to right, so the pair holds the first call's answer,
        // then the second's.
        assertEquals(listOf(true, false), listOf(useCase.isFirstUse(), useCase.isFirstUse()))
    }
}
