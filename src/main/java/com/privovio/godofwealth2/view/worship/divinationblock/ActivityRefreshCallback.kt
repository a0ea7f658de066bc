/*
 * Fits event callbacks typed (Unit) -> Unit; the Unit argument is ignored and divination is
 * triggered on the activity.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity.Companion.triggerDivination

/**
 * 收到事件時觸發占卜流程
 */
class ActivityRefreshCallback(private val activity: DivinationBlockActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.triggerDivination()
    }
}
