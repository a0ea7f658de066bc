/*
 * Likes a comment through the use case and, on a confirmed like, marks matching entries in the
 * live comment list as liked, raises their count, resets the load state and dispatches an
 * analytics event.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import analytics2.HowToLightUpNormalEventNames
import article.ArticleEvent
import com.privovio.godofwealth2.model.userlog.UserLogger
import logging.AppLogger

internal suspend fun SingleArticleViewModel.likeComment(articleId: String) {
    val likeCommentResult = articleUseCase.likeComment(articleId)
    val error = likeCommentResult.exceptionOrNull()
    if (error != null) {
        AppLogger.e("Failed to like comment! Exception:$error")
        return
    }

    // A null result or a null likeComment flag counts as a failed like.
    val isLike = likeCommentResult.getOrNull()?.let {
        return@let it.likeComment ?: false
    } ?: false

    if (isLike) {
        val copy = commentList.value.orEmpty().toMutableList()
        commentList.value = copy.map {
            // Only entries whose postId equals the passed id and are not yet liked change, so
            // likeCount 4 becomes 5 with isLiked true, and a repeat like leaves it at 5.
            if (it.postId == articleId && !it.isLiked) {
                val newCount = it.likeCount + 1
                it.copy(isLiked = !it.isLiked, likeCount = newCount)
            } else {
                it
            }
        }
        commentsLoadState.value = ArticleEvent.ArticleLoading
        UserLogger.dispatchEvent(HowToLightUpNormalEventNames(3))
    } else {
        AppLogger.e("Failed to like comment!")
    }
}
