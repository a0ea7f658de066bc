package com.privovio.godofwealth2.view.almanac.search

import com.privovio.godofwealth2.model.ViewState
import java.util.Calendar

class SearchSuspendLambda(
    private val viewModel: SearchViewModel
){
    suspend operator fun invoke() {
        viewModel.state.value = ViewState.Idle
        val searchMode = viewModel.searchMode.value
        val result = with(viewModel) {
            // An unset start or end date falls back to the current moment, so a missing bound
            // searches from or up to now.
            val startCalendar = _startDate.value ?: Calendar.getInstance()
            val endCalendar = _endDate.value ?: Calendar.getInstance()
            val key = keyword.value.orEmpty()
            if (searchMode == SearchViewModel.SearchMode.APPROPRIATE) {
                repository.searchAppropriate(
                    startCalendar = startCalendar,
                    endCalendar = endCalendar,
                    keyword = key
                )
            } else {
                repository.searchAvoid(
                    startCalendar = startCalendar,
                    endCalendar = endCalendar,
                    keyword = key
                )
            }
        }
        // Results are ordered by DateDistanceComparator against the time of this call.
        result.fold(
            onSuccess = {
                val dateList = it.map(::AlmanacDateItem)
                viewModel.results.value = dateList.sortedWith(
                    comparator = DateDistanceComparator(
                        targetCalendar = Calendar.getInstance(),
                        useCase = viewModel
                    )
                )
            },
            onFailure = {
                viewModel.error.value = it
            }
        )
        // Reached after both success and failure. If the repository call throws instead of
        // returning a failed Result, state stays Idle.
        viewModel.state.value = ViewState.Empty
    }
}
