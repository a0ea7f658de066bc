/*
 * Shows the forum as a swipe-to-refresh RecyclerView that joins an article adapter and a sort
 * footer adapter, fed by a ForumViewModel scoped to the host activity. Views are bound by hand in
 * onCreateView and the binding is cleared in onDestroyView, so every binding!! use must fall
 * between those two calls. onViewCreated wires the listeners, observes the view model's LiveData
 * with the view lifecycle, and then requests the first page. Row actions arrive through the
 * EntireForumListener methods; most of them check login first and show a login alert otherwise.
 * Opening an article starts SingleArticleActivity for a result, and the extras it returns delete
 * the article, mark it liked or update its reply count.
 */
package com.privovio.godofwealth2.view.forum.entireforum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.layout.RecyclerRefreshBinding
import org.jetbrains.anko.alert
import app.ui.helper.launchLoginForResult
import app.ui.helper.shareText
import app.forum.event.WishSetClickEvent
import analytics2.HowToLightUpVipEventNames
import analytics2.ScoreEventNames
import app.account.AccountState
import article.ArticleAction
import article.ArticleEvent
import article.ArticleInfo
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.almanac.search.SearchActionListener
import com.privovio.godofwealth2.view.forum.deleteArticle
import com.privovio.godofwealth2.view.forum.ForumArticleAdapter
import com.privovio.godofwealth2.view.forum.ForumSortAdapter
import com.privovio.godofwealth2.view.forum.ForumViewModel
import com.privovio.godofwealth2.view.forum.LikeArticleCoroutine
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginFragment
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 論壇 fragment
 */
class EntireForumFragment : BaseLoginFragment(), EntireForumListener {
    /** viewBinding */
    var binding: RecyclerRefreshBinding? = null

    /**
     * Clicking the footer sets the view model's forumEvent to LikeAction; ArticleScrollListener
     * loads more only when forumEventLiveData holds that same action.
     */
    val footerAdapter: ForumSortAdapter by lazy {
        ForumSortAdapter {
            viewModel.forumEvent.value = ArticleAction.LikeAction
        }
    }

    val headerAdapter: ForumArticleAdapter by lazy {
        ForumArticleAdapter(this)
    }

    /**
     * Header rows come first, then the footer rows, in the order passed to ConcatAdapter.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(headerAdapter, footerAdapter)
    }

    /**
     * The owner is the activity, so the instance sits in the activity's ViewModelStore, is shared
     * with anything else that asks that activity for ForumViewModel, and outlives this fragment's
     * view.
     */
    val viewModel: ForumViewModel by viewModel(ownerProducer = {
        requireActivity()
    })

    /**
     * Only results for SINGLE_ARTICLE_REQUEST_CODE with RESULT_OK are handled; cancelled or other
     * results leave the list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SINGLE_ARTICLE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Both extras are optional; a missing delete id becomes "", which the isNotEmpty check
            // then treats as "nothing to delete".
            val updatedInfo = data?.extras?.get("updated_article_info") as ArticleInfo?
            val deleteId = data?.extras?.get("delete_article_id") as String? ?: ""
            // The removal runs before the early return below, so a deleted article is removed even
            // when no updated info comes back.
            if (deleteId.isNotEmpty()) {
                viewModel.removeArticle(deleteId)
            }
            // With no updated info the method stops here, so neither the like state nor the reply
            // count is touched.
            val updatedArticleInfo = updatedInfo ?: return
            if (updatedArticleInfo.isLike) {
                viewModel.markArticleLiked(updatedArticleInfo.postId)
            }
            // The reply count is written whenever updated info is present, whether or not the
            // article is liked.
            viewModel.updateArticleCount(
                count = updatedArticleInfo.replyCount,
                articleId = updatedArticleInfo.postId
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it; the container only supplies the layout
        // params.
        val view = inflater.inflate(R.layout.recycler_refresh, container, false)
        // bind each required view, remembering the id of the one that is missing
        var missingId = R.id.emptyText
        // Each lookup sets missingId first, so if any view is absent the chain falls through and
        // the exception names the first missing id; for example, no listView leaves missingId at
        // R.id.listView.
        val emptyText = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (emptyText != null) {
            missingId = R.id.coordinatorLayout
            // The coordinator, app bar and title layouts are only checked for presence; none of
            // them is passed into the binding.
            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId) != null) {
                missingId = R.id.listView
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (listView != null) {
                    missingId = R.id.refreshLayout
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId)
                    if (refreshLayout != null) {
                        missingId = R.id.headerImage
                        val headerImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (headerImage != null) {
                            missingId = R.id.appBarLayout
                            if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) != null) {
                                missingId = R.id.titleLayout
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                                    missingId = R.id.titleText
                                    val titleText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (titleText != null) {
                                        missingId = R.id.countText
                                        val countText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (countText != null) {
                                            // The cast assumes the layout's root is a
                                            // ConstraintLayout; binding is set only once all nine
                                            // views have been found.
                                            val root = view as ConstraintLayout
                                            binding = RecyclerRefreshBinding(
                                                root, emptyText, listView, refreshLayout, headerImage,
                                                titleText, countText
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding views after they are destroyed;
        // any binding!! after this point throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, it pushes ArticleError into the view model's viewState.
        viewModel.viewState.value = ArticleEvent.ArticleError
        // Selects the announcement text and gives it touch focus on every resume.
        binding!!.empty.apply {
            isSelected = true
            requestFocusFromTouch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Vertical by default; a LinearLayoutManager needs the context for its view lookups.
        val linearLayoutManager =
            LinearLayoutManager(context)
        binding!!.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = concatAdapter
            // The listener keeps a reference to this fragment so it can reach viewModel when the
            // list hits bottom.
            addOnScrollListener(ArticleScrollListener(this@EntireForumFragment))
            // Setting no item animator turns off change and move animations when rows are updated.
            itemAnimator = null
        }

        binding!!.refresh.apply {
            // The callback receives the SwipeRefreshLayout itself as well as the fragment.
            setOnRefreshListener(EntireForumCallback(0, this@EntireForumFragment, this))
        }

        binding!!.headerLeft.setOnClickListener(ClickDispatchListener(this, 3))

        binding!!.headerRight.setOnClickListener(SearchActionListener(this, 2))

        // Falls back to the back_to_top string when the view model has no announcement text.
        binding!!.empty.text = if (viewModel.announcementText.isEmpty()) {
            getString(R.string.back_to_top)
        } else {
            viewModel.announcementText
        }

        binding!!.headerImage.setOnClickListener(ActionClickListener(this, 4))

        // Repeats the selection and focus from onResume 500 ms after the view is created. It is
        // tied to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            // This coroutine is cancelled when the view lifecycle is destroyed, so the delayed
            // access to binding does not outlive the view.
            delay(500)
            binding!!.empty.apply {
                isSelected = true
                requestFocusFromTouch()
            }
        }

        // Observing with viewLifecycleOwner removes each observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        viewModel.sharedEvent.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 3)
        )

        viewModel.forumEventLiveData.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 5)
        )

        viewModel.loadingStateLiveData.observe(
            viewLifecycleOwner,
            AlmanacObserver(this, 6)
        )

        viewModel.hotArticlesLiveData.observe(
            viewLifecycleOwner,
            AlmanacFieldObserver(this, 6)
        )

        viewModel.latestArticlesLiveData.observe(
            viewLifecycleOwner,
            CallbackDispatcher2(this, 7)
        )

        viewModel.viewStateLiveData.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this, 8)
        )
        viewModel.bannerLiveData.observe(
            viewLifecycleOwner,
            ObserverDispatcher3(this, 11)
        )
        // The first page is requested only after every observer is attached.
        viewModel.loadLatestArticles(false)
    }

    /**
     * This alert is the common fallback for every action that needs a logged-in account.
     */
    private fun showLoginDialog() {
        requireActivity().alert(R.string.please_login) {
            positiveButton(R.string.login) {
                // The button may be tapped after the fragment has been detached; without this
                // check, requireActivity would throw.
                if (isAdded) {
                    launchLoginForResult(
                        activity = requireActivity(),
                        success = LoginSuccess(),
                        enterPage = LogPage.Forum
                    )
                }
            }
            negativeButton(R.string.cancel) {
                //Do nothing
            }
        }.show()
    }

    private fun isLoggedIn(): Boolean {
        // Logged in means the repository's account state is exactly AccountState.LoggedIn; any
        // other state counts as logged out.
        return viewModel.repository.accountState == AccountState.LoggedIn
    }

    /**
     * Checks login again on its own, so callers that skip the check still get the login dialog.
     */
    private fun openArticle(articleInfo: ArticleInfo) {
        if (isLoggedIn()) {
            val intent = Intent(requireContext(), SingleArticleActivity::class.java)
            intent.putExtra("articleInfo", articleInfo)
            intent.putExtra("open_type", 0)
            // Starting for a result with SINGLE_ARTICLE_REQUEST_CODE is what routes the article's
            // changes back into onActivityResult.
            startActivityForResult(intent, SINGLE_ARTICLE_REQUEST_CODE)
        } else {
            showLoginDialog()
        }
    }

    override fun openArticleIfLoggedIn(articleInfo: ArticleInfo) {
        if (isLoggedIn()) {
            openArticle(articleInfo)
        } else {
            showLoginDialog()
        }
    }

    override fun shareArticle(articleId: String) {
        // The score event is logged before the link is requested, so it fires even if no link
        // comes back.
        UserLogger.dispatchEvent(ScoreEventNames(3))
        // The callback shares only a non-empty link; an empty link ends the action silently.
        viewModel.createShareLink(articleId, { shareLink ->
            if (shareLink.isNotEmpty()) {
                requireActivity().shareText(getString(R.string.share_post, shareLink), null)
            }
        }, requireContext().packageName)
    }

    /**
     * The event is logged only for logged-in users, right before the article opens.
     */
    override fun openArticleWithLog(articleInfo: ArticleInfo) {
        if (isLoggedIn()) {
            UserLogger.dispatchEvent(HowToLightUpVipEventNames(3))
            openArticle(articleInfo = articleInfo)
        } else {
            showLoginDialog()
        }
    }

    /**
     * An empty article id is treated as "not logged in" and shows the login dialog.
     */
    override fun refreshArticle(articleId: String) {
        if (articleId.isEmpty()) {
            showLoginDialog()
        } else {
            // The article is marked liked locally before the like request runs, so the row updates
            // without waiting for it.
            viewModel.markArticleLiked(articleId)
            // The request runs in viewModelScope, so it keeps running if this fragment's view goes
            // away.
            viewModel.viewModelScope.launch { LikeArticleCoroutine(viewModel, articleId).run() }
        }
    }

    override fun showMoreTools(articleId: String) {
        // The wish-set click is logged before the login check, so logged-out taps are logged too.
        UserLogger.logWishSetClick(WishSetClickEvent.SetClickAction.POST)
        if (isLoggedIn()) {
            val childFragmentManager = childFragmentManager
            val oldDialogFragment = childFragmentManager.findFragmentByTag(
                "MoreToolBottomSheetDialogFragment"
            )
            // Returns early while a sheet with this tag is already showing and not being removed,
            // which stops a second sheet from stacking on top.
            if (oldDialogFragment is MoreToolBottomSheetDialogFragment) {
                // 如果是顯示下拉狀態
                if (oldDialogFragment.dialog?.isShowing == true && !oldDialogFragment.isRemoving) {
                    return
                }
            }
            // Reflective creation needs a public no-argument constructor; the delete callback
            // captures articleId and runs in viewModelScope.
            MoreToolBottomSheetDialogFragment::class.java.newInstance().apply {
                arguments = null
                // set on action selected
                onActionSelected = {
                    viewModel.viewModelScope.launch { viewModel.deleteArticle(articleId) }
                }
            }.showNow(
                childFragmentManager,
                "MoreToolBottomSheetDialogFragment"
            )
        } else {
            showLoginDialog()
        }
    }

    /**
     * Login completion needs no extra handling on this screen.
     */
    override fun onLoginFlowFinished() {
        // do nothing
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * This code links startActivityForResult in openArticle with the check in
         * onActivityResult.
         */
        private const val SINGLE_ARTICLE_REQUEST_CODE = 107
    }
}
