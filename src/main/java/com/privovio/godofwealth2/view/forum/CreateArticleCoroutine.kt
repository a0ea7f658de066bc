/*
 * Posts new article text through the forum use case. On success it builds a local ArticleInfo from
 * the text and the repository's head image and nickname, and puts it at the top of both the hot
 * and personal lists in ForumViewModel, so the post appears without a reload.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleEvent
import article.ArticleInfo
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.forum.event.WishPostSuccessEvent
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class CreateArticleCoroutine(
    private val forumViewModel: ForumViewModel,
    private val content: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is never used, so all work runs in the caller's coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        forumViewModel.forumUseCase.createArticle(content).onFailure {
            AppLogger.logError(it)
        }.onSuccess {
            // If the success result has no post or post id, the method returns early and leaves
            // both lists and both flags unchanged.
            val articleId = it.createOrUpdatePost?.id ?: return
            val newArticle = ArticleInfo(
                articleId,
                0L,
                content,
                forumViewModel.repository.headImage,
                forumViewModel.repository.nickname,
                0,
                false,
                0L,
                0,
                true,
                "\u525b\u525b"
            )

            forumViewModel.run {
                hotHasMore = true
                myHasMore = true

                val hotData = hotArticles.value ?: listOf()
                // The list is copied before the insert so a new list is assigned; a null list
                // counts as empty. For example, [A, B] becomes [new, A, B].
                hotArticles.value = hotData.toMutableList().apply { add(0, newArticle) }

                val myData = myArticles.value ?: listOf()
                myArticles.value = myData.toMutableList().apply { add(0, newArticle) }
                UserLogger.logWishPostSuccess(WishPostSuccessEvent.PostWay.FORUM)

                viewState.value = ArticleEvent.ArticleDeleting
            }
        }
    }
}
