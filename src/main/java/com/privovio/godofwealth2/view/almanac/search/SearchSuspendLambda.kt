/*
 * Runs one almanac search from the view model's current inputs and writes the outcome back into
 * the same view model. It sets the view state to Idle, then calls searchAppropriate or searchAvoid
 * on the repository depending on the mode. On success it wraps each returned date in
 * AlmanacDateItem, sorts the items with DateDistanceComparator and publishes them. On failure it
 * publishes the error, and in both cases it ends with the view state set to Empty.
 */
package com.privovio.godofwealth2.view.almanac.search

import com.privovio.godofwealth2.model.ViewState
import java.util.Calendar

class SearchSuspendLambda(
    private val viewModel: AlmanacSearchViewModel
){
    suspend operator fun invoke() {
        viewModel.viewState.value = ViewState.Idle
        val searchMode = viewModel.mode.value
        val result = with(viewModel) {
            // An unset start or end date falls back to the current moment, so with neither date
            // set both ends of the range are "now".
            val startCalendar = startDateMutable.value ?: Calendar.getInstance()
            val endCalendar = endDateMutable.value ?: Calendar.getInstance()
            // A null query still runs the search, with an empty event term.
            val key = query.value.orEmpty()
            // Any mode other than APPROPRIATE, including a null mode, runs the avoid search.
            if (searchMode == AlmanacSearchViewModel.SearchMode.APPROPRIATE) {
                repository.searchAppropriate(
                    started = startCalendar,
                    ended = endCalendar,
                    event = key
                )
            } else {
                repository.searchAvoid(
                    started = startCalendar,
                    ended = endCalendar,
                    event = key
                )
            }
        }
        result.fold(
            onSuccess = {
                val dateList = it.map(::AlmanacDateItem)
                viewModel.results.value = dateList.sortedWith(
                    comparator = DateDistanceComparator(
                        calendar = Calendar.getInstance(),
                        viewModel = viewModel
                    )
                )
            },
            onFailure = {
                viewModel.errorMutable.value = it
            }
        )
        // Both the success path and the failure path reach this line, so Empty here does not mean
        // the search found nothing.
        viewModel.viewState.value = ViewState.Empty
    }
}
