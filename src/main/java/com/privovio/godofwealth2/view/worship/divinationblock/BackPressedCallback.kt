/*
 * Event callback that ignores its Unit argument and forwards to the activity's onBackPressed.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

/**
 * 返回鍵按下
 */
class BackPressedCallback(private val activity: DivinationBlockActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.onBackPressed()
    }
}
