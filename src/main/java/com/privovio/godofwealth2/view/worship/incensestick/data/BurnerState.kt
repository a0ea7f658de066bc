/*
 * Two burner states: idle, or ended with a drawable, the next allowed burn time and fever dialog
 * details.
 */
package com.privovio.godofwealth2.view.worship.incensestick.data

import java.util.Date

sealed class BurnerState {
    data class End(
        val burnerDrawable:Int,
        val nextCanBurnerTime:Date,
        val isShowFeverDialog:Boolean,
        val feverType: FeverType
    ):BurnerState()
    object IdleState:BurnerState()
}
