/*
 * Exit button of the result dialog: logs an analytics event first, then finishes the activity.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import analytics.AnalyticsEvent
import com.privovio.godofwealth2.model.userlog.UserLogger

/**
 * 結果對話框點選離開
 */
class ExitLogAction(private val activity: DivinationBlockActivity) : () -> Unit {
    override fun invoke() {
        UserLogger.dispatchEvent(AnalyticsEvent(6))
        activity.finish()
    }
}
