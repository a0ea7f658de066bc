/*
 * Fetches the popular articles through the view model's forum use case and maps each trend node to
 * an ArticleInfo. Missing author fields, counts and flags fall back to empty strings, 0 and false.
 * A non-empty result replaces latestArticles and sets ArticleRefresh; an empty one sets
 * ArticleEmpty. A failed call is only logged and leaves the view state as it was.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleEvent
import article.ArticleInfo
import logging.AppLogger

class PopularArticlesLoader(private val viewModel: ForumViewModel) {
    suspend fun load() {
        // fold runs the first lambda on success and the second on failure.
        viewModel.forumUseCase.getPopularArticle().fold({ data ->
            val articles = ArrayList<ArticleInfo>()
            // Null edge lists and null edges or nodes are skipped, so they add no placeholder
            // rows.
            data.getBoard?.trends?.edges?.orEmpty()?.forEach {
                val node = it?.node ?: return@forEach

                val articleId = node.id
                val content = node.content
                val authorImage = node.from?.profilePic.orEmpty()
                val authorName = node.from?.nickname.orEmpty()
                val likeCount = node.likeCount ?: 0
                val isLike = node.liked ?: false
                val createdAt = node.createdAt
                val replyCount = node.commentCount ?: 0
                val isMyArticle = node.myPost ?: false
                // The display time comes from the view model, so it matches the other article
                // lists that use formatPostTime.
                val timeInterval = viewModel.formatPostTime(createdAt)
                articles.add(
                    ArticleInfo(
                        articleId,
                        0L,
                        content = content,
                        authorImage = authorImage,
                        authorName = authorName,
                        likeCount = likeCount,
                        isLike = isLike,
                        createTime = createdAt,
                        replyCount = replyCount,
                        isMyArticle = isMyArticle,
                        timeInterval = timeInterval
                    )
                )
            }

            val _viewState = viewModel.viewState
            if (articles.isNotEmpty()) {
                // The list is assigned before the refresh event is set, so the event is set only
                // after the new list is in place.
                viewModel.latestArticles.value = articles
                _viewState.value = ArticleEvent.ArticleRefresh
            } else {
                // latestArticles is left holding its previous value when no articles came back.
                _viewState.value = ArticleEvent.ArticleEmpty
            }
        }, { error -> AppLogger.error("Get popular failed! Error : $error") })
    }
}
