/*
 * Adds each chosen number to the caller's set as one-based text, changing that set in place. It
 * then writes the set as the lucky numbers on the IO dispatcher and republishes the stored value
 * on the calling context.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ModificationViewModel.restoreModifiedListToLocalSP(tempSet: MutableSet<String>) {
    for (number in selectedNumbers) {
        tempSet.add((number + 1).toString())
    }
    withContext(Dispatchers.IO) {
        repository.setLuckyNumberSet(tempSet)
    }
    selectedSetLive.value = repository.getLuckyNumbers()
}
