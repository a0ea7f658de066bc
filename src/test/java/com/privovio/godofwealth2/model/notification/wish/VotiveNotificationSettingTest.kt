/*
 * Checks VotiveNotificationSetting on empty preference files, then that it reads the quiet window
 * from a JSON string in the "local_sp" file that SeekPreferences wraps.
 */
package com.privovio.godofwealth2.model.notification.wish

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.FlowerPreferences
import app.prefs.SeekPreferences
import com.google.gson.Gson
import com.privovio.godofwealth2.model.notification.incensestick.ProhibitTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class VotiveNotificationSettingTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("blessing_ceremony_sp", Context.MODE_PRIVATE)
    // the quiet time is saved by IncenseStickSetting in "local_sp"
    private val localPrefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("local_sp", Context.MODE_PRIVATE)
    /**
     * The test keeps both raw SharedPreferences, so it can write a value under the setting and
     * then read it back through the setting.
     */
    private val setting = VotiveNotificationSetting(Gson(), FlowerPreferences(prefs), SeekPreferences(localPrefs))

    @Test
    fun unsetValuesFallBackToFourteenDaysAndNoQuietTime() = runBlocking {
        // With nothing stored, the interval falls back to 14 days, which is 14 × 86,400,000 =
        // 1,209,600,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(14), setting.getVotiveTimeInterval())
        assertEquals(ProhibitTime(0, 0), setting.getProhibitTime())

        // commit writes at once. The JSON fields start 60 and end 120 come back in that order as
        // the two values of ProhibitTime.
        localPrefs.edit().putString("prohibit_incense_stick_notification_time", """{"start":60,"end":120}""").commit()
        assertEquals(ProhibitTime(60, 120), setting.getProhibitTime())
    }
}
