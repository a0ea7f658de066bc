/*
 * Ignores its Unit argument and passes the bound article to the adapter listener's
 * openArticleIfLoggedIn.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleInfo

class ForumItemLambda(private val adapter: ForumArticleAdapter, private val item: ArticleInfo) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        adapter.itemClickedListener.openArticleIfLoggedIn(item)
    }
}
