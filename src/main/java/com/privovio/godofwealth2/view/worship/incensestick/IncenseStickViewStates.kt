/*
 * Sealed types of the incense-stick page: the screen states it renders, one of them carrying the
 * next burning time and whether to animate, and the one-shot events it reacts to.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import androidx.annotation.DrawableRes
import java.util.Date

/**
 * 燃香頁的畫面狀態
 */
sealed class IncenseStickViewStates {
    /** 可以燃香 */
    object IncenseStickTimePassed : IncenseStickViewStates()

    /** 顯示下次可燃香時間 */
    data class IncenseStickNoFuel(val nextBurningTime: Date, val animate: Boolean) : IncenseStickViewStates()

    /** 燃香中 */
    data class IncenseStickIsBurning(@DrawableRes val flameImageSources: Int) : IncenseStickViewStates()

    object IncenseStickIsReady : IncenseStickViewStates()
}

/**
 * 燃香頁的一次性事件
 */
sealed class IncenseStickViewEvents {
    data class ShowToast(val messageRes: Int) : IncenseStickViewEvents()
}
