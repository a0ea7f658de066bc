/*
 * Requests the next comment page once the list comes to rest at its bottom edge.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import androidx.recyclerview.widget.RecyclerView

class ArticleScrollListener(private val activity: SingleArticleActivity):
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Both checks are needed: the bottom check alone would also fire on dragging or settling,
        // and the idle check alone would fire after any scroll.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With no article loaded, an empty post id is passed.
            activity.viewModel.loadComments(activity.viewModel.article.value?.postId ?: "")
        }
    }
}
