package com.privovio.godofwealth2.view.forum.singlearticle

import com.privovio.godofwealth2.R
import tn.a_2

/**
 * Configures the login prompt: go-login starts login, and no-login does nothing.
 */
class LoginPromptAlertBuilder(
    private val activity: SingleArticleActivity
) : (a_2) -> Unit {
    override fun invoke(p1: a_2) {
        p1.b(R.string.go_login, LoginPromptClickAction(activity))
        p1.a(R.string.no_login, NoOpCancelListener)
    }
}
