/*
 * Wraps the activity as a no-argument function; calling it starts the divination flow through
 * triggerDivination.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity.Companion.triggerDivination

/**
 * 觸發占卜流程
 */
class ActivityRefreshAction(private val activity: DivinationBlockActivity) : () -> Unit {
    override fun invoke() {
        activity.triggerDivination()
    }
}
