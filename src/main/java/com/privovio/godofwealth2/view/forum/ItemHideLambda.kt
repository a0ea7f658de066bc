/*
 * Ignores its Unit argument and passes the bound article's postId to the adapter listener's
 * showMoreTools.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleInfo

class ItemHideLambda(private val adapter: ForumArticleAdapter, private val item: ArticleInfo) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        adapter.itemClickedListener.showMoreTools(item.postId)
    }
}
