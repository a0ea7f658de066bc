/*
 * Takes no argument and passes the bound article to the adapter listener's openArticleIfLoggedIn.
 */
package com.privovio.godofwealth2.view.forum

import article.ArticleInfo

class ItemTapLambda(private val adapter: ForumArticleAdapter, private val item: ArticleInfo) : () -> Unit {
    override fun invoke() {
        adapter.itemClickedListener.openArticleIfLoggedIn(item)
    }
}
