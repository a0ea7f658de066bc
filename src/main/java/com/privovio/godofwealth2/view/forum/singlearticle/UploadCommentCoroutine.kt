/*
 * Posts a reply to an article and, when the server returns a non-empty comment id, appends a local
 * entry to the live comment list, raises the article's reply count, cancels the load state and
 * logs a success event keyed by how the page was opened.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import app.forum.event.WishCommentSuccessEvent
import article.ArticleEvent
import article.ReplyContentInfo
import article.ArticleOrigin
import com.privovio.godofwealth2.model.userlog.UserLogger
import logging.AppLogger

internal suspend fun SingleArticleViewModel.uploadComment(articleId: String, content: String) {

    val uploadCommentResult = articleUseCase.replyArticle(articleId, content)
    val error = uploadCommentResult.exceptionOrNull()
    if (error != null) {
        AppLogger.e("Unknown error!")
        return
    }

    // A null comment or a null id ends silently; only an empty id is logged as a failure.
    val commentResult = uploadCommentResult.getOrNull()?.commentOnPost
    if (commentResult != null) {
        val newCommentId = commentResult.id
        if (newCommentId != null) {
            if (newCommentId.isNotEmpty()) {
                AppLogger.d("Upload Success!")
                val copy = commentList.value.orEmpty().toMutableList()
                // The local entry takes the session's head image and nickname and stores the new
                // comment id in postId.
                copy.add(
                    ReplyContentInfo(
                        postId = newCommentId,
                        authorImage = userSession.headImage,
                        authorName = userSession.nickname,
                        content = content,
                        isMyArticle = true,
                        timeInterval = "剛剛"
                    )
                )
                commentList.value = copy

                // A null articleInfo stays null; otherwise replyCount goes, for example, from 2 to
                // 3.
                articleInfo.value = articleInfo.value?.let {
                    val replyCount = it.replyCount + 1
                    articleInfo.value?.copy(replyCount = replyCount)
                }
                commentsLoadState.value = ArticleEvent.ArticleCancel
                // Any other source page, or null, logs nothing.
                when (sourcePage.value) {
                    ArticleOrigin.FROM_SINGLE_ARTICLE_PAGE -> UserLogger.logWishCommentSuccess(WishCommentSuccessEvent.EnterType.ARTICLE_LIST)
                    ArticleOrigin.FROM_DYNAMIC_LINKS -> UserLogger.logWishCommentSuccess(WishCommentSuccessEvent.EnterType.DYNAMIC_LINKS)
                    ArticleOrigin.FROM_BROADCAST -> UserLogger.logWishCommentSuccess(WishCommentSuccessEvent.EnterType.BROADCAST)
                    else -> {}
                }
            } else {
                AppLogger.e("Create comment failed!")
            }
        }
    }
}
