/*
 * Records an empty user log, then opens NotificationActivity through the host activity with
 * request code 102, so the result reaches the activity's onActivityResult, not the fragment's.
 */
package com.privovio.godofwealth2.view.worship

import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.notification.NotificationActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 啟動通知頁
 */
class NotificationNavigation(private val fragment: WorshipFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(fragment) {
        UserLogger.logEmpty()
        requireActivity().startActivityForResult<NotificationActivity>(102)
    }
}
