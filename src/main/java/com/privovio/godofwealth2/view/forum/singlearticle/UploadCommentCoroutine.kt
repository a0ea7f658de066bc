package com.privovio.godofwealth2.view.forum.singlearticle

import app.forum.event.WishCommentSuccessEvent
import article.ArticleEvent
import article.ReplyContentInfo
import article.SourcePage
import com.privovio.godofwealth2.model.userlog.UserLogger
import logging.AppLogger

internal suspend fun SingleArticleViewModel.uploadComment(articleId: String, content: String) {

    // A failure is logged and returns; a null result, commentOnPost or id returns silently; an
    // empty id logs a failure. None of these touch the list.
    val uploadCommentResult = articleUseCase.createComment(articleId, content)
    val error = uploadCommentResult.exceptionOrNull()
    if (error != null) {
        AppLogger.e("Unknown error!")
        return
    }

    val commentResult = uploadCommentResult.getOrNull()?.commentOnPost
    if (commentResult != null) {
        val newCommentId = commentResult.id
        if (newCommentId != null) {
            if (newCommentId.isNotEmpty()) {
                AppLogger.d("Upload Success!")
                val copy = commentList.value.orEmpty().toMutableList()
                // Built locally from the session's avatar and nickname and appended at the end, so
                // the list shows it without a reload.
                copy.add(
                    ReplyContentInfo(
                        postId = newCommentId,
                        authorImage = userSession.headImage,
                        authorName = userSession.nickname,
                        content = content,
                        isMine = true,
                        timeInterval = "剛剛"
                    )
                )
                commentList.value = copy

                // Keeps the reply count in step with the appended comment, e.g. 7 becomes 8; stays
                // null if no article is loaded.
                articleInfo.value = articleInfo.value?.let {
                    val replyCount = it.replyCount + 1
                    articleInfo.value?.copy(replyCount = replyCount)
                }
                commentsLoadState.value = ArticleEvent.ArticleCancel
                // A null source page logs no success event.
                when (sourcePage.value) {
                    SourcePage.ArticleList -> UserLogger.logCommentSuccess(WishCommentSuccessEvent.EnterType.ARTICLE_LIST)
                    SourcePage.DynamicLink -> UserLogger.logCommentSuccess(WishCommentSuccessEvent.EnterType.DYNAMIC_LINKS)
                    SourcePage.Stream -> UserLogger.logCommentSuccess(WishCommentSuccessEvent.EnterType.BROADCAST)
                    null -> {}
                }
            } else {
                AppLogger.e("Create comment failed!")
            }
        }
    }
}
