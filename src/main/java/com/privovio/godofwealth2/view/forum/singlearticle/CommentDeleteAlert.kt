/*
 * Fills an Anko alert for deleting one comment: OK runs a DeleteCommentConfirmClick bound to the
 * given id, and Cancel runs DismissDialogClick, whose handler body is empty.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import com.privovio.godofwealth2.R

class CommentDeleteAlert(
    private val activity: SingleArticleActivity,
    private val commentId: String
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(R.string.ok, DeleteCommentConfirmClick(activity = activity, commentId = commentId))
        builder.negativeButton(R.string.cancel, DismissDialogClick)
    }
}
