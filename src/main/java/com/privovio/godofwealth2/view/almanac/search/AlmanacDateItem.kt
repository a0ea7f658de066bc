/*
 * AlmanacDay backed by an Almanac: the solar date string is parsed once, on first access, into a
 * Calendar reset to midnight, and every date field reads from that one Calendar.
 */
package com.privovio.godofwealth2.view.almanac.search

import com.privovio.godofwealth2.model.Almanac
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AlmanacDateItem(private val almanac: Almanac) : AlmanacDay {

    /**
     * If parsing throws, the exception is printed and the Calendar keeps the current date and
     * time, without the midnight reset.
     */
    private val dateCalendarLazy = lazy {
        val dateCalendar = Calendar.getInstance()
        try {
            val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.US)
            dateCalendar.time = formatter.parse(almanac.solarDate) ?: Date()
            dateCalendar.set(Calendar.MINUTE, 0)
            dateCalendar.set(Calendar.HOUR_OF_DAY, 0)
            dateCalendar.set(Calendar.SECOND, 0)
            dateCalendar.set(Calendar.MILLISECOND, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dateCalendar
    }

    private val dateCalendar: Calendar by dateCalendarLazy

    override val year: Int
        get() = dateCalendar[Calendar.YEAR]

    /**
     * Calendar months start at 0, so adding 1 makes January 1.
     */
    override val month: Int
        get() = dateCalendar[Calendar.MONTH] + 1

    override val day: Int
        get() = dateCalendar[Calendar.DATE]

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6.
     */
    override val weekday: Int
        get() = dateCalendar[Calendar.DAY_OF_WEEK] - 1

    override val dateText: String
        get() = almanac.lunarDateInChinese

    override val calendar: Calendar
        get() = dateCalendar

    override val timeInMillis: Long
        get() = dateCalendar.timeInMillis

    override fun getAlmanac(): Almanac {
        return this.almanac
    }

}
