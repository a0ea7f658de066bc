/*
 * Logs an analytics event, then opens NotificationActivity for a result with request code 102
 * through the fragment's activity, so the result returns to that activity rather than to the
 * fragment.
 */
package com.privovio.godofwealth2.view.forum

import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.notification.NotificationActivity
import analytics.AnalyticsEvent
import android.content.Intent

class NotificationClickLambda(private val forumFragment: ForumFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        UserLogger.dispatchEvent(AnalyticsEvent(1))
        forumFragment.requireActivity().startActivityForResult(
                Intent(forumFragment.requireActivity(), NotificationActivity::class.java),
                102)
    }
}
