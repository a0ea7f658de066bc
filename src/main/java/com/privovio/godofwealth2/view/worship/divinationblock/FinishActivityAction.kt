/*
 * No-argument action that closes the divination activity with finish.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

/**
 * 結束activity
 */
class FinishActivityAction(private val activity: DivinationBlockActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
