/*
 * Builds a number-to-count map for the chosen numbers and passes it to useCase.updateValues. Each
 * number, as one-based text, gets its count from counts plus one, or 0 when counts has no entry
 * for it.
 */
package com.privovio.godofwealth2.view.worship.lottery.numberselection

fun NumberSelectionViewModel.updateNumberData(map: MutableMap<String, Any>) {
    for (number in selectedNumbers) {
        val key = (number + 1).toString()
        val value = counts.value?.get(key)

        if (value != null) {
            map[key] = value + 1
            continue
        }

        map[key] = 0
    }
    useCase.updateValues(map)
}
