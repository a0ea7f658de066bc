/*
 * Publishes a lucky-number selection screen's state as one-shot events. On construction it emits
 * the use case's lucky numbers and their count, then registers itself as a result listener, so
 * each onResult call from the use case republishes the latest per-key totals through counts.
 */
package com.privovio.godofwealth2.view.worship.lottery.numberselection

import androidx.lifecycle.ViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.view.worship.lottery.ResultCallback

class NumberSelectionViewModel(
    val useCase: LuckyNumberUseCase
) : ViewModel(), ResultCallback {

    private val _selections = SingleLiveEvent<Set<String>>()
    val selections: SingleLiveEvent<Set<String>> get() = _selections

    private val _numbers = SingleLiveEvent<List<Int>>()
    val numbers: SingleLiveEvent<List<Int>> get() = _numbers

    private val _enabled = SingleLiveEvent<Boolean>()
    val enabled: SingleLiveEvent<Boolean> get() = _enabled

    /**
     * Plain mutable list, not an event; anything holding the view model can change it, and nothing
     * here observes it.
     */
    val selectedNumbers = mutableListOf<Int>()

    private val _count = SingleLiveEvent<Int>()
    val count: SingleLiveEvent<Int> get() = _count

    private val _counts = SingleLiveEvent<Map<String, Int>>()
    val counts: SingleLiveEvent<Map<String, Int>> get() = _counts

    init {
        _selections.value = useCase.getLuckyNumbers()
        _count.value = useCase.getLuckyNumbers().size
        useCase.addLuckyNumberListener(this)
    }

    override fun onResult(results: Map<String, Int>) {
        _counts.value = results
    }
}
