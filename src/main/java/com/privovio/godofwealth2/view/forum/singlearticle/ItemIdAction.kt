/*
 * When invoked, passes the bound article's postId to the adapter listener's shareArticle and
 * ignores its argument.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import article.ArticleInfo

class ItemIdAction(
    private val adapter: AuthorInfoAdapter,
    private val item: ArticleInfo
) : Function1<Unit, kotlin.Unit> {
    override fun invoke(unit: Unit) {
        adapter.listener.shareArticle(item.postId)
    }
}
