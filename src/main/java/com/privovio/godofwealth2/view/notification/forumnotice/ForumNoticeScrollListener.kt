package com.privovio.godofwealth2.view.notification.forumnotice

import androidx.recyclerview.widget.RecyclerView

class ForumNoticeScrollListener(private val fragment: ForumNoticeFragment) : RecyclerView.OnScrollListener() {
    /**
     * canScrollVertically(1) is false at the bottom. Requiring IDLE makes it fire once per stop,
     * not on every scroll frame.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Load the next page once the list has been scrolled to its bottom.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.viewModel.getForumMessage(isReLoad = false)
        }
    }
}
