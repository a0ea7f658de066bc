/*
 * Checks that UploadCallback over a default DayOffset.Days yields "%s", "now" and "-7 days", and
 * that Days(3) gives "-3 days".
 */
package datewindow

import org.junit.Assert.assertEquals
import org.junit.Test

class DateWindowTest {

    @Test
    fun recorderWindowSeedsPatternNowAndSevenDaysBack() {
        val window = UploadCallback(arrayOf(DayOffset.Days()))
        assertEquals(listOf("%s", "now", "-7 days"), listOf(window.first, window.second, *window.rest).map { it.value })
        assertEquals("-3 days", DayOffset.Days(3).value)
    }
}
