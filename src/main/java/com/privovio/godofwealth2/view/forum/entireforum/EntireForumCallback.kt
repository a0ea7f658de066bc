package com.privovio.godofwealth2.view.forum.entireforum

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.godofwealth2.view.forum.PopularArticlesLoader
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh callback; [kind] selects which list refreshes, [owner] and [payload] are its captured values.
 */
class EntireForumCallback(private val kind: Int, private val owner: Any, private val payload: Any) :
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * kind 0 marks the entire forum as refreshing before starting PopularArticlesLoader in the
     * view model scope. Any other kind reloads the personal forum's articles.
     */
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val fragment = owner as EntireForumFragment
                val layout = payload as SwipeRefreshLayout
                fragment.viewModel.setRefreshing(true)
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { PopularArticlesLoader(viewModel).load() }
                // All three scheme colours use the same resource, so the spinner shows a single
                // colour.
                layout.setColorSchemeColors(
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603)
                )
            }
            else -> {
                val fragment = owner as PersonalForumFragment
                val layout = payload as SwipeRefreshLayout
                fragment.viewModel.loadMyArticles(true)
                layout.setColorSchemeColors(
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603),
                    ContextCompat.getColor(fragment.requireContext(), 2131100603)
                )
            }
        }
    }
}
