/*
 * Ignores its Unit argument and passes the bound article's postId to the adapter listener's
 * shareArticle.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleInfo

class ItemOpenLambda(private val adapter: ForumArticleAdapter, private val item: ArticleInfo) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        adapter.itemClickedListener.shareArticle(item.postId)
    }
}
