/*
 * Sets up the logged-out wish-post alert: the positive button gets LoginClickLambda for this
 * fragment, and the negative button gets DismissDialogAction, which does nothing.
 */
package com.privovio.godofwealth2.view.forum

import com.privovio.godofwealth2.R
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class WishPostAlertConfigurator(
    private val forumFragment: ForumFragment
) : Function1<AlertBuilder<DialogInterface>, Unit> {
    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        p1.positiveButton(R.string.forum_alert_positive, LoginClickLambda(forumFragment))
        p1.negativeButton(R.string.calendar_alert_negative, DismissDialogAction)
    }
}
