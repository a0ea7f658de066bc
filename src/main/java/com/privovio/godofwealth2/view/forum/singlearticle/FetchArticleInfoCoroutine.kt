/*
 * Loads one article by id and turns the response into the view model's ArticleInfo. It reports the
 * outcome on commentsLoadState as GetSingleArticleInfo.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import article.ArticleEvent
import article.ArticleInfo
import logging.AppLogger

class FetchArticleInfoCoroutine(
    private val viewModel: SingleArticleViewModel,
    private val articleId: String
) {
    suspend fun fetchArticleInfo() {
        viewModel.articleUseCase.getSingleArticle(articleId).onFailure {
            viewModel.commentsLoadState.value = ArticleEvent.GetSingleArticleInfo(false)
            AppLogger.warn(it.toString())
        }.onSuccess { post ->
            if (post.post == null) {
                viewModel.commentsLoadState.value = ArticleEvent.GetSingleArticleInfo(false)
            } else {
                post.post?.apply {
                    // Missing optional fields fall back to defaults. For example, a null
                    // commentCount gives replyCount 0, and a null author gives an empty name and
                    // image. timeInterval is derived from createdAt.
                    viewModel.articleInfo.value = ArticleInfo(
                        postId = id,
                        authorImage = from?.profilePic ?: "",
                        authorName = from?.nickname ?: "",
                        likeCount = likeCount ?: 0,
                        isLike = liked ?: false,
                        createTime = createdAt,
                        replyCount = commentCount ?: 0,
                        content = content,
                        isMyArticle = myPost ?: false,
                        timeInterval = SingleArticleViewModel.formatRelativeDate(createdAt)
                    )
                }
                // Posted after articleInfo is set, so an observer reacting to true already finds
                // the new info.
                viewModel.commentsLoadState.value = ArticleEvent.GetSingleArticleInfo(true)
            }
        }
    }
}
