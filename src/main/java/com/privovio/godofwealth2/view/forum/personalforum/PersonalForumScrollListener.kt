package com.privovio.godofwealth2.view.forum.personalforum

import androidx.recyclerview.widget.RecyclerView

class PersonalForumScrollListener(private val fragment: PersonalForumFragment): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Load more once the list has come to rest at its bottom
        if (!recyclerView.canScrollVertically(1)) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                fragment.viewModel.loadMyArticles(hasReload = false)
            }
        }
    }
}
