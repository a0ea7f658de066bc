/*
 * Deletes one comment and, on success, updates the view model's cached state to match.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import article.ArticleEvent
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.forum.event.WishSetSuccessEvent
import logging.AppLogger

class DeleteCommentCoroutine(
    private val viewModel: SingleArticleViewModel,
    private val commentId: String
) {
    suspend fun deleteComment() {
        viewModel.articleUseCase.deleteComment(commentId).onFailure {
            AppLogger.warn("Delete comment failed!")
        }.onSuccess {
            // The list is read from comments, filtered by postId and written to commentList.
            // replyCount then drops by one, for example 5 becomes 4, and ArticleRetry is posted. A
            // failure only logs a warning and changes no state.
            val originalList = viewModel.comments.value.orEmpty().toMutableList()
            viewModel.commentList.value = originalList.filter { it.postId != commentId }
            viewModel.articleInfo.value = viewModel.articleInfo.value?.copy(
                replyCount = viewModel.articleInfo.value?.replyCount!!.minus(1)
            )
            UserLogger.logWishSetSuccess(WishSetSuccessEvent.SetSuccessAction.COMMENT)
            viewModel.commentsLoadState.value = ArticleEvent.ArticleRetry
        }
    }
}
