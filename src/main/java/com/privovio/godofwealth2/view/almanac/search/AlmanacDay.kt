package com.privovio.godofwealth2.view.almanac.search

import com.privovio.godofwealth2.model.Almanac
import java.util.Calendar

/**
 * getTimeInMillis is the value DateDistanceComparator measures distances from.
 */
interface AlmanacDay {
    fun getMonth(): Int
    fun getDateText(): String
    fun getAlmanac(): Almanac
    fun getCalendar(): Calendar
    fun getDay(): Int
    fun getYear(): Int
    fun getTimeInMillis(): Long
    fun getWeekday(): Int
}
