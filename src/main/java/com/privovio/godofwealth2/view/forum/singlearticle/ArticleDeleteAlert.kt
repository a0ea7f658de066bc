package com.privovio.godofwealth2.view.forum.singlearticle

import alert.DialogAlertBuilder
import com.privovio.godofwealth2.R

class ArticleDeleteAlert(
    private val activity: SingleArticleActivity,
    private val articleId: String
) : (DialogAlertBuilder) -> Unit {

    /**
     * Only OK deletes the article; Cancel uses NoOpDialogClick and makes no view model call.
     */
    override fun invoke(builder: DialogAlertBuilder) {
        builder.positiveButton(R.string.ok, DeleteArticleConfirmClick(activity = activity, articleId = articleId))
        builder.negativeButton(R.string.cancel, NoOpDialogClick)
    }
}
