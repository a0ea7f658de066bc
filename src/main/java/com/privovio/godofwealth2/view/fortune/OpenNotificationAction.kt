/*
 * Logs an empty user-log entry and then opens NotificationActivity from the host activity with
 * request code 102. The activity's onActivityResult therefore receives the result.
 */
package com.privovio.godofwealth2.view.fortune

import org.jetbrains.anko.startActivityForResult
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.notification.NotificationActivity

class OpenNotificationAction(
    private val fragment: FortuneFragment
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        UserLogger.logEmpty()
        fragment.requireActivity().startActivityForResult<NotificationActivity>(102)
    }

}
