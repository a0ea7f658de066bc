package com.privovio.godofwealth2.view.forum

import com.privovio.godofwealth2.R
import tn.a_2

/**
 * The positive button starts login through ForumFragment, and the negative button runs the empty
 * action.
 */
class WishPostAlertConfigurator(
    private val forumFragment: ForumFragment
) : Function1<a_2, Unit> {
    override fun invoke(p1: a_2) {
        p1.b(R.string.forum_alert_positive, LoginClickLambda(forumFragment))
        p1.a(R.string.calendar_alert_negative, DismissDialogAction)
    }
}
