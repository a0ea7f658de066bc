package com.privovio.godofwealth2.view.worship.lottery.numberselection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NumberSelectionViewModel.restoreOriginalListToLocalSP() {

    // If no selection has been posted yet, an empty set is written.
    val selectedList = selections.value ?: setOf<String>()

    withContext(Dispatchers.IO) {
        useCase.setLuckyNumberSet(selectedList)
    }

}
