/*
 * Holds the state of a modification screen: the chosen zero-based numbers, the stored lucky
 * numbers as strings, and a counts map that the use case delivers through onResult. Picks arrive
 * through selectNumber. useModification then stores them as the new lucky numbers, and sendTicket
 * passes them to updateModifiedData, which reads the counts map that onResult set.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import androidx.lifecycle.ViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase
import com.privovio.godofwealth2.view.worship.lottery.ResultCallback

class ModificationViewModel(
    val repository: LuckyNumberUseCase
) : ViewModel(),
    ResultCallback {

    /**
     * Holds zero-based positions, at most six. The extension functions in this package also read
     * this list.
     */
    val selectedNumbers: ArrayList<Int> = arrayListOf()

    val selectedSetLive = SingleLiveEvent<Set<String>>()
    /**
     * Each plain name refers to the same object as its Live field and is not a read-only view of
     * it.
     */
    val selectedSet = selectedSetLive

    val selectedListLive = SingleLiveEvent<List<Int>>()
    val selectedList = selectedListLive

    val isFullLive = SingleLiveEvent<Boolean>()
    val isFull = isFullLive

    val countLive = SingleLiveEvent<Int>()
    val count = countLive

    val modifiedMapLive = SingleLiveEvent<Map<String, Int>>()
    val modifiedMap = modifiedMapLive

    init {
        selectedSet.value = repository.getLuckyNumbers()
        count.value = 0
        // The view model registers itself with the use case, so later results from the use case
        // arrive in onResult.
        repository.addLuckyNumberListener(this)
    }

    override fun onResult(data: Map<String, Int>) {
        modifiedMapLive.value = data
    }

    /**
     * The chosen numbers become the stored lucky numbers.
     */
    fun resetList() {
        // Positions are zero-based but stored as one-based strings, as restoreModifiedListToLocalSP does.
        repository.setLuckyNumberSet(selectedNumbers.map { (it + 1).toString() }.toSet())
        selectedSetLive.value = repository.getLuckyNumbers()
    }

    /**
     * Each chosen number is counted on the server, and one of the modifications is used.
     */
    fun sendTicket() {
        updateModifiedData(mutableMapOf())
        val prefs = repository.preferences.prefs
        // The remaining count defaults to 1 when it is absent, so the first use stores 0.
        prefs.edit().putInt("modified_list_remain_count", prefs.getInt("modified_list_remain_count", 1) - 1).apply()
    }

    fun useModification() {
        resetList()
        sendTicket()
    }

    fun selectNumber(number: Int) {
        // The list is capped at six and has no duplicate check. After five picks, a sixth sets
        // isFull to true, and any later call is ignored.
        if (selectedNumbers.size < 6) {
            selectedNumbers.add(number)
            selectedList.value = selectedNumbers
            countLive.value = selectedNumbers.size
            isFullLive.value = selectedNumbers.size == 6
        }
    }
}
