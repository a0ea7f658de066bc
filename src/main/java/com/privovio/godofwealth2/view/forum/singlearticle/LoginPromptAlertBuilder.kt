/*
 * Fills the login-prompt alert: the go-login button runs LoginPromptClickAction with the activity,
 * and the no-login button runs NoOpCancelListener, which does nothing.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import com.privovio.godofwealth2.R
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class LoginPromptAlertBuilder(
    private val activity: SingleArticleActivity
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        p1.positiveButton(R.string.go_login, LoginPromptClickAction(activity))
        p1.negativeButton(R.string.no_login, NoOpCancelListener)
    }
}
