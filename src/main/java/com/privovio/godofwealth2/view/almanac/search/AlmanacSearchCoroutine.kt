package com.privovio.godofwealth2.view.almanac.search

import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.userlog.UserLogger
import event.SearchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The search form's search: starts the search of the chosen keyword over the date range, logs the
 * keyword and shows the result page.
 */
fun AlmanacSearchCoroutine(fragment: AlmanacGroupFragment): suspend CoroutineScope.() -> Unit = {
    val searchViewModel = fragment.searchViewModel
    // The search runs in viewModelScope, so it outlives this fragment's scope. The launch
    // returns at once, so RESULT is posted before the search finishes.
    searchViewModel.viewModelScope.launch { SearchSuspendLambda(searchViewModel)() }
    // A null query is logged as an empty keyword.
    val keyword = SearchEvent.Keyword(searchViewModel.query.value ?: "")
    val event = SearchEvent()
    event.addParamProvider(keyword)
    UserLogger.dispatchEvent(event)
    fragment.resultViewModel.stateMutable.postValue(AlmanacSearchHistoryViewModel.ResultState.RESULT)
}
