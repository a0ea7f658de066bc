/*
 * Checks whether the almanac DAO holds a row for the first day of the injected calendar's month.
 */
package com.privovio.godofwealth2.model.repository

import app.fortune.dao.AlmanacDao
import java.util.Calendar

class IsMonthDataExistFunction(
    private val almanacCache: AlmanacDao,
    private val calendar: Calendar
) {

    suspend operator fun invoke(): Boolean {
        // Works on a copy, so the injected calendar is left unchanged; a date on the 17th becomes
        // the 1st of the same month.
        val monthCalendar = Calendar.getInstance().apply {
            time = calendar.time
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val dateStr = almanacCache.dateFormat.format(monthCalendar.time)
        return almanacCache.findByDate(dateStr) != null
    }
}
