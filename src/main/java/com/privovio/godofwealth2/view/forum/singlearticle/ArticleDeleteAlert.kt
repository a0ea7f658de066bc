/*
 * Fills an Anko alert for deleting one article: OK runs a DeleteArticleConfirmClick bound to the
 * given id, and Cancel runs NoOpDialogClick, whose handler body is empty.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import com.privovio.godofwealth2.R

class ArticleDeleteAlert(
    private val activity: SingleArticleActivity,
    private val articleId: String
) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(R.string.ok, DeleteArticleConfirmClick(activity = activity, articleId = articleId))
        builder.negativeButton(R.string.cancel, NoOpDialogClick)
    }
}
