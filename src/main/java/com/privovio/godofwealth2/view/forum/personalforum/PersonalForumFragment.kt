/*
 * Lists the user's own forum articles from a ViewModel shared with the hosting activity. The first
 * page loads in onViewCreated and later pages come from PersonalForumScrollListener. The adapter
 * calls back into this fragment to open, share, like or manage an article. Opening an article
 * starts SingleArticleActivity for a result, and onActivityResult folds deletions, likes and reply
 * counts back into the ViewModel. The ViewModel's LiveData streams drive the screen through
 * observers tied to the view lifecycle.
 */
package com.privovio.godofwealth2.view.forum.personalforum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.almanac.search.SearchActionListener
import com.privovio.godofwealth2.view.forum.ForumArticleAdapter
import com.privovio.godofwealth2.view.forum.ForumViewModel
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumCallback
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumListener
import com.privovio.godofwealth2.view.forum.entireforum.MoreToolBottomSheetDialogFragment
import com.privovio.godofwealth2.view.forum.singlearticle.SingleArticleActivity
import com.privovio.godofwealth2.model.userlog.UserLogger

import app.forum.event.WishSetClickEvent
import app.layout.RefreshListBinding
import app.ui.helper.shareText
import article.ArticleEvent
import article.ArticleInfo
import analytics2.HowToLightUpVipEventNames
import analytics2.ScoreEventNames
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.view.forum.LikeArticleCoroutine
import com.privovio.godofwealth2.view.forum.deleteArticle
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PersonalForumFragment(): Fragment(), EntireForumListener {

    var binding: RefreshListBinding? = null
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the activity and outlives this
     * fragment's view.
     */
    val viewModel: ForumViewModel by sharedViewModel()
    /**
     * Built lazily on first use in onViewCreated, with this fragment passed to it.
     */
    val adapter by lazy {
        ForumArticleAdapter(this)
    }

    override fun openArticleWithLog(articleInfo: ArticleInfo) {
        UserLogger.dispatchEvent(HowToLightUpVipEventNames(3))
        openArticleIfLoggedIn(articleInfo)
    }

    override fun showMoreTools(articleId: String) {
        UserLogger.logWishSetClick(WishSetClickEvent.SetClickAction.POST)
        val fragmentManager = childFragmentManager
        // Do not open a second sheet while one is still on screen
        val isPresent = fragmentManager.findFragmentByTag("MoreToolBottomSheetDialogFragment")?.let {
            // isPresent is null when no fragment has the tag. It is true only for a sheet whose
            // dialog is showing and is not being removed, so a dismissed sheet that is still
            // attached does not block a new one.
            it is MoreToolBottomSheetDialogFragment && (it as DialogFragment).dialog?.isShowing == true && !it.isRemoving
        }
        if (isPresent == true) {
            return
        }
        val dialog = MoreToolBottomSheetDialogFragment().apply {
            // The callback ignores the reported type. This sheet gets no "type" argument, so it
            // reports null, yet articleId is still deleted. The work runs in viewModelScope, so it
            // outlives the sheet.
            onActionSelected = {
                viewModel.viewModelScope.launch { viewModel.deleteArticle(articleId) }
            }
        }
        // showNow commits at once, so a second quick tap finds the tag checked above.
        dialog.showNow(fragmentManager, "MoreToolBottomSheetDialogFragment")
    }

    override fun openArticleIfLoggedIn(articleInfo: ArticleInfo) {
        val intent = Intent(requireContext(), SingleArticleActivity::class.java)
        intent.putExtra("articleInfo", articleInfo)
        intent.putExtra("open_type", 0)
        // Request code 107 is matched in onActivityResult.
        startActivityForResult(intent, 107)
    }

    override fun shareArticle(articleId: String) {
        AppLogger.logArgs("trackingIssue", arrayOf("forum_wish_share_click"))
        UserLogger.dispatchEvent(ScoreEventNames(3))
        viewModel.createShareLink(articleId, {
            // An empty link means nothing is shared.
            if (it.isNotEmpty()) {
                requireActivity().shareText(getString(R.string.share_post, it), null)
            }
        }, requireContext().packageName)
    }

    override fun refreshArticle(articleId: String) {
        viewModel.viewModelScope.launch { LikeArticleCoroutine(viewModel, articleId).run() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 107) {
            if (resultCode == Activity.RESULT_OK) {
                // Both extras are optional: a missing article casts to null, and a missing id
                // becomes "", which skips removal.
                val updateArticle = data?.extras?.get("updated_article_info") as ArticleInfo?
                val deletedArticleId = data?.extras?.get("delete_article_id") as String? ?: ""
                if (deletedArticleId.isNotEmpty()) {
                    viewModel.removeArticle(deletedArticleId)
                }
                // Removal has already happened, so a result that carries only a deletion stops
                // here.
                if (updateArticle == null) {
                    return
                }
                // A false isLike leaves any existing liked mark unchanged, and the reply count is
                // written either way.
                if (updateArticle.isLike) {
                    viewModel.markArticleLiked(updateArticle.postId)
                }
                viewModel.updateArticleCount(updateArticle.replyCount, updateArticle.postId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RefreshListBinding.inflate(inflater, container, false)
        // Cleared in onDestroy; the !! uses in onViewCreated depend on this having run first.
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen writes ArticleEvent.ArticleError into viewState.
        viewModel.viewState.value = ArticleEvent.ArticleError
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.list.apply {
            layoutManager = LinearLayoutManager(this@PersonalForumFragment.context)
            adapter = this@PersonalForumFragment.adapter
            // Requests further pages when the list settles at its bottom.
            addOnScrollListener(PersonalForumScrollListener(this@PersonalForumFragment))
        }
        binding!!.refresh.setOnRefreshListener(EntireForumCallback(1, this, binding!!.refresh))
        binding!!.background.setOnClickListener(ClickDispatchListener(this, 4))
        binding!!.header.setOnClickListener(SearchActionListener(this, 3))
        // The first load uses hasReload = true; the scroll listener passes false for later pages.
        viewModel.loadMyArticles(hasReload = true)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not receive updates twice.
        viewModel.loadingStateLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 6))
        viewModel.myArticlesLiveData.observe(viewLifecycleOwner, AlmanacObserver(this, 7))
        viewModel.viewStateLiveData.observe(viewLifecycleOwner, AlmanacFieldObserver(this, 7))
        viewModel.sharedEvent.observe(viewLifecycleOwner, CallbackDispatcher2(this, 8))
        viewModel.bannerLiveData.observe(viewLifecycleOwner, ObserverDispatcher2(this, 9))
    }
}
