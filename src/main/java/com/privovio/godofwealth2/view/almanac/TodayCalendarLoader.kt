/*
 * Loads one day's almanac from the repository into dayDetail, or sends the failure to errorEvent.
 */
package com.privovio.godofwealth2.view.almanac

import java.util.Calendar

class TodayCalendarLoader(
    private val viewModel: AlmanacViewModel,
    private val year: Int,
    private val month: Int,
    private val day: Int
) {
    suspend fun load() {
        val calendar = Calendar.getInstance()
        // month is one-based here: 3 becomes Calendar index 2, March.
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, day)
        }
        val result = viewModel.repository.getDay(calendar)
        result.onSuccess {
            viewModel.dayDetail.value = it
        }.onFailure {
            viewModel.errorEvent.value = it
        }
    }
}
