/*
 * Ignores its Unit argument and passes the bound article to the adapter listener's
 * openArticleWithLog.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleInfo

class ItemActionLambda(private val adapter: ForumArticleAdapter, private val item: ArticleInfo) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        adapter.itemClickedListener.openArticleWithLog(item)
    }
}
