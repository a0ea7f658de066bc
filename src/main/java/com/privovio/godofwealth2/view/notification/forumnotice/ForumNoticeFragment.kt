/*
 * Hosts the forum notification list inside the notification screen. It connects the adapter, a
 * divider, no item animator and a bottom-of-list paging listener. It then observes the
 * activity-shared view model's notice list and account state. onResume copies the repository's
 * account state into forumState, and SwitchingChangeObserver switches the visible views from it.
 * Tapping a notice opens SingleArticleActivity for the related article. After the login flow, the
 * first page is requested again.
 */
package com.privovio.godofwealth2.view.notification.forumnotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.privovio.godofwealth2.model.notification.NotificationHelper
import org.koin.android.ext.android.get
import app.account.AccountState
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.notification.NotificationActivityViewModel
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginFragment
import app.layout.CardListBinding
import app.ui.listener.DividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForumNoticeFragment : BaseLoginFragment(), NoticeClickListener {
    /**
     * Set in onCreateView and cleared in onDestroy, so the non-null assertions below need the view
     * to exist.
     */
    var binding: CardListBinding? = null
    /**
     * sharedViewModel scopes this to the host activity, so the notice list and state are shared
     * with it and with the scroll listener.
     */
    val viewModel: NotificationActivityViewModel by sharedViewModel()
    /**
     * Created on the first value read in onViewCreated, then kept for the life of this fragment
     * instance.
     */
    val adapter = lazy {
        ForumNoticeAdapter(this)
    }

    /**
     * Only the related article id is used to open the article. The notification id is not passed
     * on.
     */
    override fun onNoticeClick(notificationId: String, relatedArticleId: String) {
        val intent = SingleArticleActivity.IntentBuilder.createIntent(relatedArticleId, requireContext(), false, openType = 1)
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CardListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // The state is pushed again on every resume, so the view switching is re-evaluated after
        // returning, for example from login.
        val forumState = viewModel.forumRepository.accountState
        viewModel.forumState.value = forumState
        if (viewModel.forumRepository.accountState == AccountState.LoggedIn) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.list.adapter = adapter.value
        binding!!.list.addItemDecoration(DividerItemDecoration(checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_line_8dp))))
        // With no item animator, list updates apply without animation.
        binding!!.list.itemAnimator = null
        binding!!.list.addOnScrollListener(ForumNoticeScrollListener(this))
        binding!!.button.setOnClickListener {
            // The notice settings are the system's notification settings of this app.
            get<NotificationHelper>().startNotificationSetting(requireContext())
        }
        // The current list is shown at once. toList hands ListAdapter a fresh copy, since
        // submitting the same list instance skips diffing.
        adapter.value.submitList(viewModel.forumMessageItems.value?.toList())
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.forumMessageItems.observe(viewLifecycleOwner) {
            adapter.value.submitList(it.toList())
        }
        // The visitor card opens the login.
        binding!!.card.setOnClickListener(ActionClickListener(this, 5))
        // The account state decides between the visitor card, the empty notice and the list.
        viewModel.forumState.observe(viewLifecycleOwner, SwitchingChangeObserver(this, 8))
    }

    override fun onLoginFlowFinished() {
        // The visitor card shows only for LoggedOut, and the container is hidden.
        binding!!.card.isVisible = viewModel.forumRepository.accountState is AccountState.LoggedOut
        binding!!.container.isVisible = false
        // Requests the first page again once login handling finishes.
        viewModel.getForumMessage(isReLoad = true)
    }

    companion object {
        const val defaultValue = 0
    }
}
