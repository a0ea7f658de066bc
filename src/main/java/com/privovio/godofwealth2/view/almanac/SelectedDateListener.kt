/*
 * Date-pick callback: logs a ViewDateEvent, then sets the selected date to now with the picked
 * year, month and day replaced, keeping the current time of day. The month goes in unchanged as
 * Calendar's zero-based month.
 */
package com.privovio.godofwealth2.view.almanac

import com.privovio.godofwealth2.model.userlog.UserLogger
import java.util.Calendar
import event.ViewDateEvent

class SelectedDateListener(
    private val fragment: AlmanacFragment
) : Function3<Int, Int, Int, Unit> {
    override fun invoke(year: Int, month: Int, dayOfMonth: Int) {
        UserLogger.dispatchEvent(
            ViewDateEvent().apply {
                val params = ViewDateEvent.ViewDateEventParams(year, month, dayOfMonth)
                setParams(params)
            }
        )
        fragment.almanacViewModel.selectedDate.value = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
    }
}
