package com.privovio.godofwealth2.view.almanac

import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

/**
 * The almanac's filter: the days of the viewed month that suit [query] are searched and marked.
 * [continuation] is the caller's, unused.
 */
fun SearchCalendarTask(viewModel: AlmanacViewModel, query: String, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.searchQuery.value = query
    viewModel.viewMonth(viewModel.viewingMonth.value ?: Calendar.getInstance())
}
