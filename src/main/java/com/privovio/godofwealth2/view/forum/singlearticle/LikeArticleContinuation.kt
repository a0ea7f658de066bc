/*
 * Likes an article through the view model's use case. When the result confirms the like, it logs
 * the like under the page the user came from, marks the shown article liked with one more like,
 * and sets the comments state to loading.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import article.ArticleEvent
import article.ArticleOrigin
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.forum.event.WishLikeEvent
import logging.AppLogger

suspend fun SingleArticleViewModel.likeArticle(articleId: String) {
    // Suspends in the caller's coroutine until the request returns.
    articleUseCase.likeArticle(articleId)
        .onSuccess {
            it.likePost.apply {
                // A null or false likePost counts as a failed like: nothing changes except a
                // warning log.
                if (this == true) {
                    // Any other source page, or none, logs nothing.
                    when(sourcePage.value) {
                        ArticleOrigin.FROM_BROADCAST ->
                            UserLogger.logWishLike(WishLikeEvent.LikeEnterType.BROADCAST)

                        ArticleOrigin.FROM_DYNAMIC_LINKS ->
                            UserLogger.logWishLike(WishLikeEvent.LikeEnterType.DYNAMIC_LINKS)

                        ArticleOrigin.FROM_SINGLE_ARTICLE_PAGE ->
                            UserLogger.logWishLike(WishLikeEvent.LikeEnterType.COMMENT)

                        else -> {}
                    }

                    // The shown post counts the like once, as a liked comment does.
                    articleInfo.value = articleInfo.value?.let { if (it.isLike) it else it.copy(likeCount = it.likeCount + 1, isLike = true) }
                    commentsLoadState.value = ArticleEvent.ArticleLoading
                }else {
                    AppLogger.warn("Failed to like article!")
                }
            }
        }
        .onFailure {
            AppLogger.warn("Failed to delete article! Exception:$it")
        }
}
