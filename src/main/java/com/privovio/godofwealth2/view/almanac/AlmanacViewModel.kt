/*
 * Holds the almanac screen's state as LiveData and keeps most Mutable fields paired with a
 * read-only view for observers. viewMonth drives the main flow. It moves the view to the first of
 * a month and fetches that month and its two neighbours only when the repository lacks them. It
 * then reruns the current search against the new month.
 */
package com.privovio.godofwealth2.view.almanac

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.SeekPreferences
import app.ui2.ResourceTextProvider
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.Almanac
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.repository.AlmanacRepository
import com.privovio.godofwealth2.view.almanac.search.AlmanacDateItem
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlmanacViewModel(
    val preferences: SeekPreferences,
    val labelProvider: ResourceTextProvider,
    val repository: AlmanacRepository
) : DisposableViewModel() {

    val selectedDate = MutableLiveData<Calendar>()

    val selectedDateLive: LiveData<Calendar> = selectedDate

    val viewingMonth = MutableLiveData<Calendar>()

    val dayDetail = MutableLiveData<Almanac>()

    val dayDetailLive: LiveData<Almanac> = dayDetail

    val holidays = MutableLiveData<Any>()

    val searchQuery = MutableLiveData<String>()

    val searchQueryLive: LiveData<String> = searchQuery

    val searchResults = MutableLiveData<List<Calendar>>()

    val searchResultsLive: LiveData<List<Calendar>> = searchResults

    val monthLoadState = MutableLiveData<ViewState>()

    val monthLoadStateLive: LiveData<ViewState> = monthLoadState

    val searchHintEvent = SingleLiveEvent<Boolean>()

    val searchHintEventLive: LiveData<Boolean> = searchHintEvent

    val errorEvent = SingleLiveEvent<Throwable>()

    val errorEventLive: LiveData<Throwable> = errorEvent

    /**
     * Starts the selected date and the viewing month at the current time, so observers get a value
     * at once; the hint event takes the stored preference.
     */
    init {
        selectedDate.value = Calendar.getInstance()
        viewingMonth.value = Calendar.getInstance()
        searchHintEvent.value = preferences.isAlmanacShowSearchHint()
        holidays.value = labelProvider.getLabels()
    }

    fun loadHolidays() {
        holidays.value = labelProvider.getLabels()
    }

    /**
     * @param showLoading 是否顯示 APP 主動觸發的 Loading
     */
    private suspend fun fetchMissingMonth(calendar: Calendar, showLoading: Boolean) {
        // Only the existence check runs on the IO dispatcher; the rest stays on the caller's
        // dispatcher, which is why the LiveData writes below set value directly.
        val exist = withContext(Dispatchers.IO) {
            repository.isAlmanacExist(calendar)
        }
        if (exist) return
        // Only the month the user asked for gets Idle; neighbour prefetches keep Empty. Either way
        // the state ends at Empty after the request. A failure is sent to errorEvent rather than
        // stopping viewMonth.
        monthLoadState.value = if (showLoading) ViewState.Idle else ViewState.Empty
        repository.requestMonthAlmanac(calendar)
            .onFailure { errorEvent.value = it }
        monthLoadState.value = ViewState.Empty
    }

    /**
     * Change viewing month
     */
    fun viewMonth(month: Calendar) {
        viewModelScope.launch {
            // First, show first day of month
            val firstDayOfMonth = Calendar.getInstance().apply {
                time = month.time
                set(Calendar.DAY_OF_MONTH, 1)
            }
            viewingMonth.value = firstDayOfMonth

            // The three fetches run one after another, current month first, so the visible month
            // is loaded before its neighbours.
            fetchMissingMonth(month, true)

            // Adding the month before setting day 1 lets Calendar clamp the day: 31 January plus
            // one month gives 28 or 29 February, then 1 February.
            fetchMissingMonth(Calendar.getInstance().apply {
                time = month.time
                add(Calendar.MONTH, 1)
                set(Calendar.DAY_OF_MONTH, 1)
            }, false)

            fetchMissingMonth(Calendar.getInstance().apply {
                time = month.time
                add(Calendar.MONTH, -1)
                set(Calendar.DAY_OF_MONTH, 1)
            }, false)

            // Search scope
            val query = searchQueryLive.value ?: ""
            // The search runs in its own coroutine against the viewing month set above. An empty
            // query clears the results, and it also keeps substring(1), which drops the query's
            // first character, from failing.
            viewModelScope.launch {
                searchQuery.value = query
                if (query.isEmpty()) {
                    searchResults.value = listOf()
                    return@launch
                }
                val result = repository.searchAppropriate(
                    query.substring(1),
                    viewingMonth.value ?: Calendar.getInstance()
                )
                // Matches are mapped to Calendar dates. On failure the error is sent and the list
                // is cleared, so matches from the previous month are not left showing.
                result.fold(
                    onSuccess = {
                        searchResults.postValue(it.map { almanac -> AlmanacDateItem(almanac).calendar })
                    },
                    onFailure = {
                        errorEvent.postValue(it)
                        searchResults.postValue(listOf())
                    }
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchHintEvent.value = false
    }
}
