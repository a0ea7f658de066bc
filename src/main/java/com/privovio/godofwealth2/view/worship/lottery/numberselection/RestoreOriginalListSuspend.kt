package com.privovio.godofwealth2.view.worship.lottery.numberselection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun NumberSelectionViewModel.restoreOriginalListToLocalSP() {

    // If no selection has been posted yet, an empty set is written.
    val selectedList = selections.value ?: setOf<String>()

    withContext(Dispatchers.IO) {
        useCase.setLuckyNumberSet(selectedList)
        // The day's draw is made: the worship tab keeps the numbers until another day.
        useCase.preferences.prefs.edit().putLong("lottery_last_time", System.currentTimeMillis()).apply()
    }

}

/**
 * Saves the selection in the view model's scope, so the number data can be cleared after it.
 */
fun NumberSelectionViewModel.saveOriginalList() {
    viewModelScope.launch { restoreOriginalListToLocalSP() }
}
