/*
 * OK handler for the article-delete alert: forwards the captured article id to the activity view
 * model's deleteArticle and ignores the dialog.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.content.DialogInterface

/**
 * 刪除文章 (確認)
 */
class DeleteArticleConfirmClick(private val activity: SingleArticleActivity, private val articleId: String) : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
        activity.viewModel.deleteArticle(articleId)
    }
}
