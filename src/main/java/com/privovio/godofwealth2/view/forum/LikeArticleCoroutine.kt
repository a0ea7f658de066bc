/*
 * Asks the forum use case to like a post and reacts to the outcome. A result with likePost true
 * sets the view model's state to ArticleLoading and logs a like from a post. A false or null
 * likePost, or a failure, only logs an error.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleEvent
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.forum.event.WishLikeEvent
import logging.AppLogger

class LikeArticleCoroutine(private val viewModel: ForumViewModel, private val postId: String) {
    suspend fun run() {
        viewModel.forumUseCase.likeArticle(postId).map { data ->
            if (data.likePost == true) {
                viewModel.viewState.value = ArticleEvent.ArticleLoading
                UserLogger.logWishLike(WishLikeEvent.LikeEnterType.POST)
            } else {
                AppLogger.error("Failed to like article!")
            }
        }.onFailure {
            AppLogger.error("Failed to like article! Exception:$it")
        }
    }
}
