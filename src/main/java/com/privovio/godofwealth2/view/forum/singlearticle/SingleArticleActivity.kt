/*
 * Shows one forum article with its comments and a comment input, and chooses how to load the
 * article from the "open_type" extra. onCreate reads the extras, sets the view model's article and
 * source page, and starts loading comments. It then places an author header adapter and a comment
 * adapter in one list and redraws them from the view model's live data. Click streams are
 * throttled and held in a CompositeDisposable that onDestroy disposes. Like and reply callbacks
 * check the account state first and show a login alert when logged out.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.hideKeyboard
import com.privovio.godofwealth2.utils.throttleClicks
import com.privovio.godofwealth2.utils.visible
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import article.ArticleEvent
import article.ArticleInfo
import article.ArticleOrigin
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumListener
import com.privovio.godofwealth2.view.forum.entireforum.MoreToolBottomSheetDialogFragment
import com.privovio.godofwealth2.view.setting.baselogin.BaseLoginActivity
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.account.AccountState
import app.forum.event.WishSetClickEvent
import app.layout.SearchListBinding
import org.jetbrains.anko.alert
import analytics2.BuyClickWindowEventNames
import analytics2.HowToLightUpVipEventNames
import analytics2.ScoreEventNames
import app.ui.helper.shareText
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SingleArticleActivity : BaseLoginActivity(), CommentActionListener, EntireForumListener {

    class IntentBuilder {
        companion object {

            /**
             * 由於從文章點進去也會進到單一文章頁
             * 所以需要多一個參數表示是從哪點進去
             * 在 [openType] == 0 的情況下
             * intent extras 帶 key:articleInfo , value : [ArticleInfo].
             * 在 [openType] == 1 的情況下
             * intent extras 帶 key:articleId , value : [String].
             * 在 [openType] == 2 的情況下
             * intent extras 帶 key:articleId , value : [String].
             */
            fun createIntent(
                articleId: String,
                context: Context,
                isFromDynamicLink: Boolean = false,
                openType: Int
            ): Intent {
                // The extra keys here must match the strings onCreate reads, or its casts there
                // fail. isFromDynamicLink only matters when openType is 1.
                return Intent(context, SingleArticleActivity::class.java).apply {
                    putExtra("articleId", articleId)
                    putExtra("open_type", openType)
                    putExtra("is_from_dynamic_link", isFromDynamicLink)
                }
            }
        }
    }


    companion object {

        //隱藏 keyboard
        fun hideKeyboard(activity: SingleArticleActivity) {
            activity.binding.cont.clearFocus()
            activity.binding.glow.gone()
            activity.binding.root.hideKeyboard()
        }
    }


    /**
     * Assigned in onCreate before any listener or observer is registered, because all of them
     * reach views through it.
     */
    lateinit var binding: SearchListBinding
    val viewModel: SingleArticleViewModel by viewModel()

    /**
     * Created on first access, with this activity as the CommentActionListener for like, reply and
     * more-tool callbacks.
     */
    private val commentAdapterLazy = lazy {
        CommentAdapter(this)
    }

    val commentAdapter by commentAdapterLazy
    /**
     * Kept as a Lazy so the same header adapter instance is shared; onCreate sets its loggedIn
     * flag and the observers redraw it.
     */
    val headerAdapterLazy =
        lazy {
            AuthorInfoAdapter(this)
        }
    /**
     * The header comes first, so position 0 is the author info and scrollToPosition(0) brings the
     * article back into view.
     */
    private val concatAdapterLazy by lazy {
        ConcatAdapter(headerAdapterLazy.value, commentAdapter)
    }

    private val disposables = CompositeDisposable()

    override fun onLoginFlowFinished() {

    }


    //展開 keyboard 及 底下彈起來的部分
    fun showKeyboard() {
        val editText = binding.cont
        val imm = editText.context.applicationContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        editText.requestFocus()
        imm?.showSoftInput(editText, 0)
        binding.glow.visible()
    }

    /**
     * The tag lookup stops a second sheet from stacking on a visible one. A sheet whose dialog is
     * not showing, or that is being removed, is replaced by a new one.
     */
    fun showMoreToolSheet(articleId: String, type: String) {
        val fragmentManager = supportFragmentManager
        val existing = fragmentManager.findFragmentByTag("MoreToolBottomSheetDialogFragment")
        // the sheet is already on screen
        if (existing is MoreToolBottomSheetDialogFragment) {
            if (existing.dialog?.isShowing == true && !existing.isRemoving) {
                return
            }
        }
        val frag = MoreToolBottomSheetDialogFragment::class.java.newInstance().apply {
            arguments = bundleOf("type" to type)
        }
        // "delete_article" and "delete_reply" each open a confirm alert bound to articleId. Every
        // action, including any other string, then resubmits a copy of the comments, or an empty
        // list when there are none.
        frag.onActionSelected =
            {
                if (it == "delete_article") {
                    alert(
                        R.string.forum_reply_article_delete_dialog_message,
                        R.string.forum_reply_article_delete_dialog_title,
                        ArticleDeleteAlert(this@SingleArticleActivity, articleId)
                    ).show()
                } else if (it == "delete_reply") {
                    alert(
                        R.string.forum_comment_article_delete_dialog_message,
                        R.string.forum_comment_article_delete_dialog_title,
                        CommentDeleteAlert(this@SingleArticleActivity, articleId)
                    ).show()
                }
                val realData = (viewModel.comments.value ?: listOf())
                commentAdapter.submitList(realData.toList())
            }
        // showNow adds the fragment at once, so a quick second tap finds it by tag.
        frag.showNow(fragmentManager, "MoreToolBottomSheetDialogFragment")
    }

    /**
     * On each finger lift, a focused screen with an empty input hides the send button. If
     * hideSoftInputFromWindow reports that it hid a keyboard, the keyboard is asked to show again
     * for binding.inner. The event always goes on to super so views still receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            if (currentFocus != null) {
                if (binding.cont.text.isEmpty()) {
                    binding.reset.gone()
                }
            }
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.hideSoftInputFromWindow(binding.inner.windowToken, 0)) {
                imm.showSoftInput(binding.inner, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * When logged in, this likes the article in the view model's scope. When logged out, it shows
     * only an alert.
     */
    override fun refreshArticle(articleId: String) {
        when (viewModel.userSession.accountState) {
            AccountState.LoggedOut -> {
                alert(
                    R.string.forum_dialog_delete_article_not_login_title,
                    null,
                    DeleteArticleAlertBuilder(this@SingleArticleActivity)
                ).show()

            }
            AccountState.LoggedIn -> {
                viewModel.viewModelScope.launch { viewModel.likeArticle(articleId) }
            }
        }
    }

    /**
     * When the id matches the banner's article, the banner's share text and link are joined and
     * shared. Otherwise the view model builds a link, and nothing is shared if that link comes
     * back empty.
     */
    override fun shareArticle(articleId: String) {
        UserLogger.dispatchEvent(ScoreEventNames(3))
        val value = viewModel.banner.value
        if (articleId == value?.articleId) {
            shareText(
                viewModel.banner.value?.shareText.toString() + viewModel.banner.value?.shareLink.toString(),
                null
            )
        } else {
            viewModel.createShareLink(articleId, packageName) { link ->
                if (link.isNotEmpty()) {
                    shareText(getString(R.string.share_post, link), null)
                }
            }
        }
    }


    /**
     * When logged in, this logs an event and opens the keyboard so the user can reply. When logged
     * out, it shows a login prompt instead.
     */
    override fun openArticleWithLog(articleInfo: ArticleInfo) {
        when (viewModel.userSession.accountState) {
            AccountState.LoggedOut -> {
                alert(
                    R.string.forum_dialog_reply_article_not_login_title,
                    null,
                    LoginPromptAlertBuilder(this@SingleArticleActivity)
                ).show()
            }
            AccountState.LoggedIn -> {
                UserLogger.dispatchEvent(HowToLightUpVipEventNames(3))
                showKeyboard()
            }
        }
    }

    override fun openArticleIfLoggedIn(articleInfo: ArticleInfo) {
    }

    /**
     * setResult must come before super.onBackPressed, which finishes the activity and sends the
     * result. When no article has loaded, a default ArticleInfo is returned. The close button also
     * comes through here.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra(
                "updated_article_info",
                viewModel.article.value ?: ArticleInfo().copy()
            )
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // A missing "open_type" makes this cast fail. Values other than 0, 1 and 2 load neither
        // the article nor its comments.
        val openType = intent.extras?.get("open_type") as Int
        val deepLinkForArticle = intent.getBooleanExtra("is_from_dynamic_link", false)
        when (openType) {
            // The full ArticleInfo arrives in the extras, so nothing is fetched and comments load
            // by its postId.
            0 -> {
                showKeyboard()
                val articleInfo = intent.extras?.get("articleInfo") as ArticleInfo
                viewModel.articleInfo.value = articleInfo
                viewModel.sourcePage.value = ArticleOrigin.FROM_SINGLE_ARTICLE_PAGE
                viewModel.loadComments(articleInfo.postId)
            }
            1 -> {
                UserLogger.dispatchEvent(BuyClickWindowEventNames(8))
                val articleId = intent.extras?.get("articleId") as String
                // For example, a true flag gives FROM_DYNAMIC_LINKS and a false flag gives
                // FROM_BROADCAST.
                val origin = if (deepLinkForArticle) ArticleOrigin.FROM_DYNAMIC_LINKS else ArticleOrigin.FROM_BROADCAST
                viewModel.fetchArticleInfo(articleId)
                viewModel.sourcePage.value = origin
                viewModel.loadComments(articleId)
            }
            // Same as case 1 but without the event log, and the source is always the top banner.
            2 -> {
                val articleId = intent.extras?.get("articleId") as String
                viewModel.fetchArticleInfo(articleId)
                viewModel.sourcePage.value = ArticleOrigin.FROM_TOP_BANNER
                viewModel.loadComments(articleId)
            }
        }
        binding.content.apply {
            layoutManager = LinearLayoutManager(this@SingleArticleActivity)
            adapter = concatAdapterLazy
            addOnScrollListener(ArticleScrollListener(this@SingleArticleActivity))
        }

        binding.cont.addTextChangedListener(BlessingTextWatcher(this))
        val contentClicks = binding.cont.clicks()
            .throttleClicks()
            .subscribe {
                showKeyboard()
            }
        val backClicks = binding.close.clicks()
            .throttleClicks()
            .subscribe {
                onBackPressed()
            }
        //keyboard 收合
        val hideKeyboardClicks = binding.glow.clicks()
            .throttleClicks()
            .subscribe {
                hideKeyboard(this)
            }
        val sendClicks = binding.reset.clicks()
            .throttleClicks()
            .subscribe {
                // The send button runs ViewStateObserver once with Unit.
                ViewStateObserver(this).invoke(Unit)
            }
        binding.cont.setOnTouchListener(SingleArticleTouchListener(this))
        // Read once here; nothing in this class updates it later.
        headerAdapterLazy.value.loggedIn = viewModel.userSession.accountState == AccountState.LoggedIn
        // All four subscriptions are collected so onDestroy can dispose them together.
        disposables.add(backClicks)
        disposables.add(sendClicks)
        disposables.add(contentClicks)
        disposables.add(hideKeyboardClicks)

        // Any change in like state redraws the whole header.
        viewModel.likeState
            .observe(this) {
                headerAdapterLazy.value.notifyDataSetChanged()
            }

        viewModel.comments
            .observe(this) {
                commentAdapter.submitList(it)
            }

        // scroll to first position
        viewModel.isRefresh
            .observe(this) {
                binding.content.scrollToPosition(0)
            }

        // The header always shows a single item, the current article.
        viewModel.article.observe(this) {
            headerAdapterLazy.value.submitList(listOf(it))
        }

        viewModel.commentsLoadStateLive
            .observe(this) {
                commentAdapter.notifyDataSetChanged()
            }
        // This is a second observer on the same load state, in addition to the redraw above.
        viewModel.commentsLoadStateLive.observe(this, ObserverDispatcher2(this, 10))
        viewModel.userLiveData.observe(this, AlmanacFieldObserver(this, 8))

        val model = viewModel
        // A failed or null banner result leaves bannerInfo unchanged.
        model.forumRepository.getForumBanner().getOrNull()?.let {
            model.bannerInfo.value = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscriptions stops the click streams from holding this activity after it
        // is destroyed.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, the first one included, pushes ArticleError into commentsLoadState.
        viewModel.commentsLoadState.value = ArticleEvent.ArticleError
    }

    /**
     * When logged in, this likes the comment. When logged out, it shows the same alert as
     * refreshArticle.
     */
    override fun onCommentReply(articleId: String) {
        when (viewModel.userSession.accountState) {
            AccountState.LoggedOut -> {
                alert(
                    R.string.forum_dialog_delete_article_not_login_title,
                    null,
                    DeleteArticleAlertBuilder(this@SingleArticleActivity)
                ).show()

            }
            AccountState.LoggedIn -> {
                viewModel.viewModelScope.launch { viewModel.likeComment(articleId) }
            }
        }
    }

    override fun onCommentAction(articleId: String) {
        // Logs a COMMENT click, then opens the sheet in reply-delete mode.
        UserLogger.logWishSetClick(WishSetClickEvent.SetClickAction.COMMENT)
        showMoreToolSheet(articleId, "delete_reply")
    }

    override fun showMoreTools(articleId: String) {
        // Opens the sheet in article-delete mode, so its delete action targets the article.
        showMoreToolSheet(articleId, "delete_article")
    }
}
