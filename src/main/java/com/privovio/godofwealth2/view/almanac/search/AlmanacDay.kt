/*
 * Read-only view of one calendar day: its date parts, weekday, Calendar, epoch milliseconds,
 * display text and almanac entry.
 */
package com.privovio.godofwealth2.view.almanac.search

import com.privovio.godofwealth2.model.Almanac
import java.util.Calendar

interface AlmanacDay {
    val month: Int
    val dateText: String
    fun getAlmanac(): Almanac
    val calendar: Calendar
    val day: Int
    val year: Int
    val timeInMillis: Long
    val weekday: Int
}
