/*
 * Counts calls in a shared IntRef and calls continueTheGame only when the count first reaches
 * exactly 9; later calls do not trigger it again.
 */
package com.privovio.godofwealth2.view.worship

import kotlin.jvm.internal.Ref

/**
 * 記錄點擊次數, 第 9 次時呼叫 continueTheGame
 */
class DebugCountAction(
    private val debugCount: Ref.IntRef,
    private val fragment: WorshipFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(fragment) {
        if (++debugCount.element == 9) {
            continueTheGame()
        }
    }
}
