// Stand-in for com.haibin:calendarview (not served): a day of the calendar as the almanac reads it,
// with its lunar day worked out by ICU's Chinese calendar.
package com.haibin.calendarview

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

class Calendar {
    var year = 0
    /** One-based month. */
    var month = 0
    var day = 0
    var isCurrentMonth = false
    var isCurrentDay = false
    var isWeekend = false
    /** The lunar day's name (of a day's [lunarCalendar]). */
    var lunar = ""
    var lunarCalendar: Calendar? = null

    fun isAvailable() = year > 0 && month in 1..12 && day in 1..toGregorian().getActualMaximum(java.util.Calendar.DAY_OF_MONTH)

    internal fun toGregorian() = GregorianCalendar(year, month - 1, 1).apply { if (day > 0) set(java.util.Calendar.DAY_OF_MONTH, day) }

    /** Fills the weekend, today and lunar fields from the date. */
    internal fun fill(shownYear: Int, shownMonth: Int) {
        val date = toGregorian()
        val weekday = date.get(java.util.Calendar.DAY_OF_WEEK)
        isWeekend = weekday == java.util.Calendar.SATURDAY || weekday == java.util.Calendar.SUNDAY
        isCurrentMonth = year == shownYear && month == shownMonth
        val today = java.util.Calendar.getInstance()
        isCurrentDay = year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1 &&
            day == today.get(java.util.Calendar.DAY_OF_MONTH)
        val chinese = ChineseCalendar().apply { timeInMillis = date.timeInMillis }
        val lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1
        val lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH)
        lunarCalendar = Calendar().also {
            it.month = lunarMonth
            it.day = lunarDay
            it.lunar = dayName(lunarDay)
        }
    }

    override fun equals(other: Any?) = other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode() = toString().hashCode()

    /** The key of a day, yyyyMMdd. */
    override fun toString() = String.format("%04d%02d%02d", year, month, day)

    companion object {
        private val DIGITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

        private fun dayName(day: Int) = when {
            day <= 10 -> "初" + DIGITS[day - 1]
            day < 20 -> "十" + DIGITS[day - 11]
            day == 20 -> "二十"
            day < 30 -> "廿" + DIGITS[day - 21]
            else -> "三十"
        }

        internal fun of(date: java.util.Calendar, shownYear: Int, shownMonth: Int) = Calendar().apply {
            year = date.get(java.util.Calendar.YEAR)
            month = date.get(java.util.Calendar.MONTH) + 1
            day = date.get(java.util.Calendar.DAY_OF_MONTH)
            fill(shownYear, shownMonth)
        }
    }
}
