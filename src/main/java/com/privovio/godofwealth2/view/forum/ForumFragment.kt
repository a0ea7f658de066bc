/*
 * Hosts the forum screen: a two-tab pager, clicks on the header and floating button, and observers
 * for login state and notifications, all sharing the activity-scoped ForumViewModel. The click
 * handlers receive this fragment and reach the view model through it. Posting starts
 * EditArticleActivity with request 555; its result comes back to onActivityResult, which passes
 * the text to ForumViewModel.createArticle. View subscriptions go into one CompositeDisposable,
 * which is cleared when the view is destroyed and disposed when the fragment is destroyed.
 */
package com.privovio.godofwealth2.view.forum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import article.ArticleAction
import com.privovio.godofwealth2.respository.god.remote.GodRemoteMapper
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.billing.ActionConsumer
import com.privovio.godofwealth2.view.billing.pay.IndexedConsumer
import com.privovio.godofwealth2.view.main.MainViewModel
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.layout.TabbedPagerBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import androidx.core.view.inputmethod.TargetedCallback
import com.jakewharton.rxbinding3.view.clicks
import com.privovio.godofwealth2.utils.throttleClicks
import io.reactivex.disposables.CompositeDisposable

class ForumFragment : BaseLoginFragment() {

    private val mainViewModel by sharedViewModel<MainViewModel>(owner = { requireActivity() })
    /**
     * This is public and scoped to the activity, so handlers given this fragment read the same
     * instance the screen uses.
     */
    val forumViewModel: ForumViewModel by sharedViewModel(owner = { requireActivity() })

    private val disposables = CompositeDisposable()

    /**
     * Set in onCreateView and set back to null in onDestroyView.
     */
    var _binding: TabbedPagerBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /* 監聽使用者登入狀態 */
        mainViewModel.userStateLiveData.observe(viewLifecycleOwner, ObserverDispatcher3(this, 10))
        /* 監聽通知資訊 */
        mainViewModel.notificationTipLiveData.observe(viewLifecycleOwner, SwitchObserver(this, 6))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 555 is the request code WishPostClickHandler uses for EditArticleActivity. Any other
        // code, or a result that is not RESULT_OK, is ignored.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            val articleContent = data?.extras?.getString("article_content")
            forumViewModel.forumEvent.value = ArticleAction.LikeAction
            binding.content.visibility = View.VISIBLE
            // Null or empty text skips createArticle, but the event and the content visibility
            // above are still set.
            articleContent.orEmpty().takeIf { it.isNotEmpty() }?.let {
                forumViewModel.createArticle(it)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TabbedPagerBinding.inflate(inflater, container, false).run {
        _binding = this
        root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear() rather than dispose(), so the same container can take new subscriptions
        // when the view is created again.
        disposables.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed for good here; in RxJava, anything added to a disposed container is disposed at
        // once.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            disposables.add(
                logo.clicks().throttleClicks()
                    .subscribe(ActionConsumer(NotificationClickLambda(this@ForumFragment), 4))
            )
            /* userIcon 判斷點擊行為 */
            disposables.add(
                background.clicks().throttleClicks()
                    .subscribe(GodRemoteMapper(4, HeadImageClickHandler(this@ForumFragment)))
            )
            /* FloatingActionButton 點擊事件 */
            disposables.add(
                fab.clicks().throttleClicks()
                    .subscribe(IndexedConsumer(2, WishPostClickHandler(this@ForumFragment)))
            )

            /* TabLayout */
            pager.adapter = ForumPagerAdapter(childFragmentManager, lifecycle)
            // Must come after the adapter is set, because attach() throws if the pager has no
            // adapter.
            TabLayoutMediator(tabs, pager, TargetedCallback(this@ForumFragment, 3)).attach()
        }

        /* tab 監聽 */
        binding.tabs.addOnTabSelectedListener(SortTabSelectedListener())

        // Set on every view creation, after the pager and listeners are wired.
        forumViewModel.forumEvent.value = ArticleAction.UnlikeAction

        forumViewModel.run {
            val target = bannerData
            // A failed or null banner result leaves the current bannerData value as it was.
            remoteConfigManager.getForumBanner().getOrNull()?.let { target.value = it }
        }
    }

    override fun onLoginFlowFinished() {
        // Reloads the personal article list once the login flow ends.
        forumViewModel.loadMyArticles(true)
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
