/*
 * Deletes one article through the view model's use case and reports the outcome on
 * commentsLoadState as ArticleDeletedSuccess.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import article.ArticleEvent
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.forum.event.WishSetSuccessEvent
import logging.AppLogger

class DeleteArticleCoroutine(
    private val viewModel: SingleArticleViewModel,
    private val articleId: String
) {
    suspend fun delete() {
        // A failed call and a call returning false both post ArticleDeletedSuccess(false) and log
        // an error. Only true also logs the POST event before posting success.
        viewModel.articleUseCase.deleteArticle(articleId).onFailure {
            viewModel.commentsLoadState.value = ArticleEvent.ArticleDeletedSuccess(false)
            AppLogger.error("Failed to delete article! Exception:$it")
        }.onSuccess {
            if (it) {
                UserLogger.logWishSetSuccess(WishSetSuccessEvent.SetSuccessAction.POST)
                viewModel.commentsLoadState.value = ArticleEvent.ArticleDeletedSuccess(true)
            } else {
                viewModel.commentsLoadState.value = ArticleEvent.ArticleDeletedSuccess(false)
                AppLogger.error("Failed to delete article!")
            }
        }
    }
}
