/*
 * Sets up the two buttons of the delete-article alert for SingleArticleActivity: delete runs
 * LoginPromptClick with the activity, and cancel runs NoOpDialogListener.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import com.privovio.godofwealth2.R
import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class DeleteArticleAlertBuilder(private val activity: SingleArticleActivity) :
    (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        p1.positiveButton(R.string.delete, LoginPromptClick(activity))
        p1.negativeButton(R.string.alert_dialog_cancel, NoOpDialogListener)
    }
}
