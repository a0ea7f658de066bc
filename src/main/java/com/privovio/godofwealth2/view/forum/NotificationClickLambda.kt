package com.privovio.godofwealth2.view.forum

import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.notification.NotificationActivity
import navigation.startActivityForResult

class NotificationClickLambda(private val forumFragment: ForumFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        UserLogger.logNotificationClick()
        // The click is logged before the activity starts. Request code 102 identifies this result
        // when it comes back.
        startActivityForResult(forumFragment.requireActivity(),
                NotificationActivity::class.java,
                102,
                arrayOf())
    }
}
