/*
 * When invoked, passes the bound article to the adapter listener's openArticleIfLoggedIn and
 * ignores its Unit argument.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import article.ArticleInfo

class EntireForumItemAction(
    private val adapter: AuthorInfoAdapter,
    private val item: ArticleInfo
) : Function1<Unit, kotlin.Unit> {
    override fun invoke(unit: Unit) {
        adapter.listener.openArticleIfLoggedIn(item)
    }
}
