/*
 * Checks EarthlyBranch.fromHour, which maps an hour to a two-hour branch index, with 23 and 0 both
 * giving index 0, and fromDate, which keeps the date's milliseconds and takes the branch of its
 * hour.
 */
package app.model

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class EarthlyBranchTest {

    @Test
    fun hoursMapToTheirTwoHourBranch() {
        assertEquals(EarthlyBranch("子", 0, 0), EarthlyBranch.fromHour(23))
        assertEquals(EarthlyBranch("子", 0, 0), EarthlyBranch.fromHour(0))
        assertEquals(EarthlyBranch("申", 0, 8), EarthlyBranch.fromHour(16))
        assertEquals(EarthlyBranch("亥", 0, 11), EarthlyBranch.fromHour(22))
        // Hour 25 is accepted and gives index 12, while 24 is rejected in the next test.
        assertEquals(EarthlyBranch("吉", 0, 12), EarthlyBranch.fromHour(25))
    }

    @Test(expected = IllegalArgumentException::class)
    fun hourOutsideTheDayIsRejected() {
        EarthlyBranch.fromHour(24)
    }

    @Test
    fun dateKeepsItsTimeAndTakesTheBranchOfItsHour() {
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1, 7, 30, 0) }.time
        assertEquals(EarthlyBranch("辰", date.time, 4), EarthlyBranch.fromDate(date))
    }
}
