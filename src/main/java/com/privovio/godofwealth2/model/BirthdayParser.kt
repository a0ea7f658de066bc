/*
 * Parses a fixed-position birthday string (year at characters 0–3, month at 5–6, day at 8–9, as in
 * yyyy-MM-dd) into a GodLamp.Birthday. Each part is checked on its own. Any exception, such as
 * slicing a string that is too short, yields -1 for all three parts.
 */
package com.privovio.godofwealth2.model

import com.privovio.godofwealth2.model.data.GodLamp
import java.util.Calendar

object BirthdayParser {
    // Parts that are missing or out of range become -1.
    fun parseBirthday(birthday: String): GodLamp.Birthday {
        return try {
            val currentCalendar = Calendar.getInstance()
            // The day is set to 1 before the year and month so that a short month cannot roll
            // over. For example, setting February while the calendar sits on the 31st would move
            // it into March.
            currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
            val year = birthday.slice(0..3).toIntOrNull()?.takeIf {
                it in 1900 until 2101
            }.let {
                if (it != null) currentCalendar.set(Calendar.YEAR, it)
                it ?: -1
            }
            val month = birthday.slice(5..6).toIntOrNull()?.takeIf {
                it in 1 until 13
            }.let {
                if (it != null) currentCalendar.set(Calendar.MONTH, it - 1)
                it ?: -1
            }

            val day = birthday.slice(8..9).toIntOrNull()?.takeIf {
                // The upper bound is the real length of the parsed month. For example, 2020-02-29
                // keeps day 29 but 2021-02-29 gives -1. If the year or month was invalid, the
                // current year or month is used instead.
                it in 1..currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            } ?: -1
            GodLamp.Birthday(
                year = year,
                month = month,
                day = day
            )
        } catch (t: Throwable) {
            GodLamp.Birthday(year = -1, month = -1, day = -1)
        }
    }
}
