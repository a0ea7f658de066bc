/*
 * OK handler for the comment-delete alert: forwards the captured comment id to the activity view
 * model's deleteComment and ignores the dialog.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface

/**
 * 刪除評論　確認
 */
class DeleteCommentConfirmClick(private val activity: SingleArticleActivity, private val commentId: String) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        activity.viewModel.deleteComment(commentId)
    }
}
