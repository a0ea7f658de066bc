package com.privovio.godofwealth2.view.forum.singlearticle

import alert.DialogAlertBuilder
import com.privovio.godofwealth2.R

class CommentDeleteAlert(
    private val activity: SingleArticleActivity,
    private val commentId: String
) : (DialogAlertBuilder) -> Unit {

    /**
     * Only OK deletes the comment; Cancel uses DismissDialogClick and makes no view model call.
     */
    override fun invoke(builder: DialogAlertBuilder) {
        builder.positiveButton(R.string.ok, DeleteCommentConfirmClick(activity = activity, commentId = commentId))
        builder.negativeButton(R.string.cancel, DismissDialogClick)
    }
}
