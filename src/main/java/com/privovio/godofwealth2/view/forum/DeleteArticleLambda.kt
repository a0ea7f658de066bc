/*
 * Deletes a forum article through the use case and reports the outcome as an ArticleDeletedSuccess
 * view state. A true result logs a post action, removes the article locally and emits success. A
 * false result or a thrown failure emits false and logs a message.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleEvent
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.forum.event.WishSetSuccessEvent
import logging.AppLogger

internal suspend fun ForumViewModel.deleteArticle(articleId: String){
    forumUseCase.deleteArticle(articleId)
        .onSuccess {
            if(it) {
                UserLogger.logWishSetSuccess(WishSetSuccessEvent.SetSuccessAction.POST)
                removeArticle(articleId)
                viewState.value = ArticleEvent.ArticleDeletedSuccess(true)
            }
            else{
                viewState.value = ArticleEvent.ArticleDeletedSuccess(false)
                AppLogger.log("Failed to delete article!")
            }
        }
        .onFailure {
            viewState.value = ArticleEvent.ArticleDeletedSuccess(false)
            AppLogger.log("Failed to delete article! Exception:$it")
        }
}
