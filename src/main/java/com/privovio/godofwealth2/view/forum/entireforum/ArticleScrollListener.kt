/*
 * Loads more of the latest articles when the list cannot scroll further down and has come to rest,
 * but only while the host view model's forum event equals LikeAction.
 */
package com.privovio.godofwealth2.view.forum.entireforum

import androidx.recyclerview.widget.RecyclerView
import article.ArticleAction

class ArticleScrollListener(
    private val host: EntireForumFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (host.viewModel.forumEventLiveData.value == ArticleAction.LikeAction) {
                host.viewModel.loadLatestArticles(false)
            }
        }
    }
}
