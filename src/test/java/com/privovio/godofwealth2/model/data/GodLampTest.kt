/*
 * Checks GodLamp's birthday text handling, which parses year-month-day text and formats with a
 * chosen separator, and Time.isUnknown, where a minute of -1 makes the time unknown but 0 does
 * not.
 */
package com.privovio.godofwealth2.model.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GodLampTest {

    @Test
    fun birthdayTextRoundTripsAndBadTextIsUnset() {
        val birthday = GodLamp.BirthdayFormatter.parseBirthday("1990-03-05")

        assertEquals(GodLamp.Birthday(1990, 3, 5), birthday)
        assertEquals("1990/03/05", GodLamp.BirthdayFormatter.formatBirthday(birthday, "/"))
        // Text in another order does not parse and gives the default Birthday instead of an error.
        assertEquals(GodLamp.Birthday(), GodLamp.BirthdayFormatter.parseBirthday("03/05/1990"))
    }

    @Test
    fun timeIsUnknownWhenEitherPartIsUnset() {
        assertTrue(GodLamp.Time(8, -1).isUnknown())
        assertFalse(GodLamp.Time(8, 0).isUnknown())
    }
}
