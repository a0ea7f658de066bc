/*
 * Sorts AlmanacDay items for AlmanacSearchViewModel.sort by how many whole days each lies from a
 * fixed reference calendar, in a direction picked by the view model's current sort order.
 */
package com.privovio.godofwealth2.view.almanac.search

import java.util.Calendar
import java.util.Comparator
import java.util.concurrent.TimeUnit
import kotlin.math.abs

// Orders days by their distance in whole days from the given calendar
class DateDistanceComparator(
    private val calendar: Calendar,
    private val viewModel: AlmanacSearchViewModel
) : Comparator<AlmanacDay> {

    /**
     * Millisecond gaps are truncated to whole days, so days less than 24 hours apart in distance
     * compare equal. Under DESC the nearer day sorts first: with day A 2 days away and day B 5
     * days away, 2 - 5 = -3 puts A before B. Any other order, null included, reverses this.
     */
    override fun compare(o1: AlmanacDay, o2: AlmanacDay): Int {
        return if (viewModel.sortOrderMutable.value == AlmanacSearchViewModel.SortOrder.DESC)
            (TimeUnit.DAYS.convert(abs(calendar.timeInMillis - o1.timeInMillis), TimeUnit.MILLISECONDS) -
                TimeUnit.DAYS.convert(abs(calendar.timeInMillis - o2.timeInMillis), TimeUnit.MILLISECONDS)).toInt()
        else
            (TimeUnit.DAYS.convert(abs(calendar.timeInMillis - o2.timeInMillis), TimeUnit.MILLISECONDS) -
                TimeUnit.DAYS.convert(abs(calendar.timeInMillis - o1.timeInMillis), TimeUnit.MILLISECONDS)).toInt()
    }
}
