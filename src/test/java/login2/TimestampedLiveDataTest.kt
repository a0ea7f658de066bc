/*
 * Checks that an observer added to a SimpleTimestampedLiveData later than its starting value
 * receives only the values set after it subscribed.
 */
package login2

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TimestampedLiveDataTest {

    @Test
    fun observerGetsOnlyValuesSetAfterItSubscribed() {
        val data = SimpleTimestampedLiveData("old")
        val seen = mutableListOf<String>()
        // The 2 ms pauses put the starting value, the subscription and the new value at different
        // clock readings.
        Thread.sleep(2)
        data.observeForever(Observer { seen += it })
        Thread.sleep(2)
        data.setValue("new")
        assertEquals(listOf("new"), seen)
    }
}
