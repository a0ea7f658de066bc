package com.privovio.godofwealth2.view.forum.singlearticle

import com.privovio.godofwealth2.R
import tn.a_2

/**
 * Configures the delete alert: the delete button gets a click action, and cancel does nothing.
 */
class DeleteArticleAlertBuilder(private val activity: SingleArticleActivity) :
    (a_2) -> Unit {
    override fun invoke(p1: a_2) {
        p1.b(R.string.delete, LoginPromptClick(activity))
        p1.a(R.string.alert_dialog_cancel, NoOpDialogListener)
    }
}
