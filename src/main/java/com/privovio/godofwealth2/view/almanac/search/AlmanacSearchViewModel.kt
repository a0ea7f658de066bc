/*
 * Keeps the search screen's state as LiveData: query, avoid-or-appropriate mode, keyword groups,
 * date range, results and sort order, plus one-shot error and clamp events. The two date selectors
 * keep the range ordered and no longer than three months. They move the other bound when the new
 * one crosses it and fire clamped when they cut the new value back. sort stores the order before
 * sorting because DateDistanceComparator reads it back from this view model during the sort.
 */
package com.privovio.godofwealth2.view.almanac.search

import androidx.lifecycle.MutableLiveData
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.repository.AlmanacRepository
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import java.util.Calendar

class AlmanacSearchViewModel(
    searchGroupProvider: SearchGroupProvider,
    val repository: AlmanacRepository
) : DisposableViewModel() {

    enum class SearchMode { APPROPRIATE, AVOID }

    enum class SortOrder { ASC, DESC }

    val viewStateMutable = MutableLiveData<ViewState>()

    val viewState: MutableLiveData<ViewState> = viewStateMutable

    val errorMutable = SingleLiveEvent<Throwable>()

    val errorEvent: SingleLiveEvent<Throwable> = errorMutable

    /**
     * Loaded once from the provider when the view model is constructed.
     */
    val searchGroups = MutableLiveData<Map<String, List<String>>>().apply { value = searchGroupProvider.provideGroups() }

    val startDateMutable = MutableLiveData<Calendar>().apply { value = Calendar.getInstance() }

    val startDate: MutableLiveData<Calendar> = startDateMutable

    val endDateMutable = MutableLiveData<Calendar>().apply { value = Calendar.getInstance() }

    val endDate: MutableLiveData<Calendar> = endDateMutable

    val queryMutable = MutableLiveData<String>().apply { value = "" }

    val query: MutableLiveData<String> = queryMutable

    val modeMutable = MutableLiveData<SearchMode>().apply { value = SearchMode.APPROPRIATE }

    val mode: MutableLiveData<SearchMode> = modeMutable

    val resultsMutable = MutableLiveData<List<AlmanacDay>>()

    val results: MutableLiveData<List<AlmanacDay>> = resultsMutable

    val clampedMutable = SingleLiveEvent<Unit>()

    val clamped: SingleLiveEvent<Unit> = clampedMutable

    /**
     * DESC by default; DateDistanceComparator decides what each order means.
     */
    val sortOrderMutable = MutableLiveData<SortOrder>().apply { value = SortOrder.DESC }

    val sortOrder: MutableLiveData<SortOrder> = sortOrderMutable

    // The end date may lie at most three months after the start date
    fun selectEndDate(endDate: Calendar) {
        // A start later than the new end is moved onto the end; a null start counts as 0 and is
        // never moved. The limit is start plus three months at 23:59:59. For example, start 10 Jan
        // 14:00 and a chosen end of 20 Apr give a limit of 10 Apr 23:59:59, so the end becomes 10
        // Apr and clamped fires.
        if ((startDateMutable.value?.timeInMillis ?: 0L) > endDate.timeInMillis) {
            startDateMutable.value = endDate
        }

        val start = (startDateMutable.value ?: Calendar.getInstance())
        val end = Calendar.getInstance().apply {
            time = start.time
            add(Calendar.MONTH, 3)

            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

        if (endDate.timeInMillis > end.timeInMillis) {
            endDateMutable.value = end
            clampedMutable.value = Unit
        } else {
            endDateMutable.value = endDate
        }
    }

    // The start date may lie at most three months before the end date
    fun selectStartDate(startDate: Calendar) {
        // A null end counts as 0, so it is always replaced by the new start. The limit is end
        // minus three months at 00:00:00. For example, end 15 Apr 09:30 and a chosen start of 1
        // Jan give 15 Jan 00:00:00, which becomes the start, and clamped fires.
        if ((endDateMutable.value?.timeInMillis ?: 0L) < startDate.timeInMillis) {
            endDateMutable.value = startDate
        }

        val end = (endDate.value ?: Calendar.getInstance())
        val start = Calendar.getInstance().apply {
            time = end.time
            add(Calendar.MONTH, -3)

            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        if (startDate.timeInMillis < start.timeInMillis) {
            startDateMutable.value = start
            clampedMutable.value = Unit
        } else {
            startDateMutable.value = startDate
        }
    }

    fun sort(order: SortOrder) {
        sortOrderMutable.value = order
        // The reference point is the moment sort is called; a null result list stays null.
        results.value = results.value?.sortedWith(DateDistanceComparator(Calendar.getInstance(), this))
    }
}
