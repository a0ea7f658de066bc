/*
 * Holds the single-article screen's state as LiveData: the article, its paged comment list, the
 * comment load state, the source page, the banner and the user preferences. loadComments appends
 * each fetched page to commentList and keeps the last edge's cursor, so the next call continues
 * from there. Fetching, deleting and comment deletion run as helper coroutine objects launched in
 * viewModelScope. createShareLink builds a long dynamic link, then requests its short form and
 * passes it to the callback. formatRelativeDate turns a timestamp in seconds into a Chinese
 * relative-time label.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import app.account.UserPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import article.ArticleEvent
import article.ArticleInfo
import article.ArticleOrigin
import article.ReplyContentInfo
import com.privovio.godofwealth2.model.remoteconfig.data.ForumBanner
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.utils.elapsedTimeParts
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.launch
import logging.AppLogger
import app.remoteconfig.ForumBannerStore
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SingleArticleViewModel(
    val articleUseCase: ForumUseCase,
    val forumRepository: ForumBannerStore,
    val userSession: UserPreferences
) : DisposableViewModel() {

    /**
     * Grows page by page: loadComments copies its value, appends the new page and publishes the
     * copy.
     */
    val commentList = SingleLiveEvent<List<ReplyContentInfo>>()
    val comments: LiveData<List<ReplyContentInfo>> = commentList
    /**
     * Empty before the first page. After each page with edges it holds the last edge's cursor, or
     * is empty if that edge has none.
     */
    private var lastCommentCursor: String = ""
    val userLiveData: MutableLiveData<UserPreferences> = MutableLiveData()
    val articleInfo: MutableLiveData<ArticleInfo> = MutableLiveData()
    val article: LiveData<ArticleInfo> = articleInfo
    val commentsLoadState = MutableLiveData<ArticleEvent>()
    /**
     * Refers to the same object as commentsLoadState and is not a read-only view.
     */
    val commentsLoadStateLive: MutableLiveData<ArticleEvent> = commentsLoadState
    val likeState: MutableLiveData<Any> = MutableLiveData()
    val isRefresh = SingleLiveEvent<Unit>()
    /**
     * Set to the single-article page in init; likeArticle picks its log type from it.
     */
    val sourcePage = MutableLiveData<ArticleOrigin>()
    val bannerInfo = MutableLiveData<ForumBanner?>()
    val banner: LiveData<ForumBanner?> = bannerInfo

    init {
        userLiveData.value = userSession
        sourcePage.value = ArticleOrigin.FROM_SINGLE_ARTICLE_PAGE
    }
    fun loadComments(articleId: String) {
        viewModelScope.launch {
            // Sends the stored cursor so each call continues after the last page. On failure only
            // an error is logged, and the list, cursor and state stay as they were.
            articleUseCase.getReplyList(articleId, lastCommentCursor)
                .onSuccess {
                    // Copied, so the previous list is not mutated. A missing value starts from an
                    // empty list.
                    val comments = commentList.value.orEmpty()
                    comments.toMutableList().apply {
                        // A null post, comments or edges skips orEmpty and reaches the run branch,
                        // which signals ArticleEmpty.
                        it.getPost?.comments?.edges?.orEmpty()?.also { commentEdges ->
                            if (commentEdges.isNotEmpty()) {
                                // Null edges and nodes are skipped. Missing author fields become
                                // empty strings, a missing liked flag becomes false and a missing
                                // count becomes 0.
                                commentEdges.forEach { edge ->
                                    edge?.node?.also { node ->
                                        add(ReplyContentInfo(
                                            postId = node.id,
                                            articleId = 0L,
                                            authorImage = node.from?.profilePic ?: "",
                                            authorName = node.from?.nickname ?: "",
                                            content = node.message,
                                            createTime = node.createdAt,
                                            isMyArticle = node.from?.id == userSession.memberId2,
                                            timeInterval = formatRelativeDate(node.createdAt),
                                            isLiked = node.liked ?: false,
                                            likeCount = node.likeCount ?: 0
                                        ))
                                    }
                                }
                                // Published even when every node was null, and the cursor still
                                // advances.
                                commentList.value = this
                                lastCommentCursor = commentEdges.lastOrNull()?.cursor ?: ""
                                commentsLoadState.value = ArticleEvent.ArticleRefresh
                            }else{
                                // A later empty page also lands here, leaving the loaded list and
                                // cursor unchanged.
                                commentsLoadState.value = ArticleEvent.ArticleEmpty
                            }
                        } ?: kotlin.run {
                            commentsLoadState.value = ArticleEvent.ArticleEmpty
                        }
                    }
                }
                .onFailure { AppLogger.error("Get comments failed! Error : $it") }
        }
    }

    /**
     * All three launch in viewModelScope, so their work is cancelled when the view model is
     * cleared.
     */
    fun fetchArticleInfo(articleId: String) {
        viewModelScope.launch { FetchArticleInfoCoroutine(this@SingleArticleViewModel, articleId).fetchArticleInfo() }
    }

    fun deleteArticle(articleId: String) {
        viewModelScope.launch { DeleteArticleCoroutine(this@SingleArticleViewModel, articleId).delete() }
    }

    fun deleteComment(commentId: String) {
        viewModelScope.launch { DeleteCommentCoroutine(this@SingleArticleViewModel, commentId).deleteComment() }
    }

    /**
     * Builds the post's share link and hands its short form to linkCall.
     */
    fun createShareLink(postId: String, packageName: String, linkCall: (String) -> Unit) {
        // The post id is the only variable part of the deep link.
        val linkString = "https://www.site.example/activity/godofwealth?type=12&postId=$postId"
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .apply(DynamicLinkInitializer(linkString, packageName)).buildDynamicLink()
        // A second builder, given the long link through DynamicLinkBundler, requests the short
        // form asynchronously. linkCall runs only on success, so a failure gives no callback.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .apply(DynamicLinkBundler(dynamicLink)).buildShortDynamicLink()
            .addOnSuccessListener(DynamicLinkStringCallback(linkCall))
    }

    companion object{
        /**
         * timestamp is in seconds, as the multiplication by 1000 below shows.
         */
        fun formatRelativeDate(timestamp: Long): String {
            val mills = Calendar.getInstance(Locale.TAIWAN).clone() as Calendar
            mills.timeInMillis = timestamp * 1000
            // Returned only when no relative label applies.
            val postDateString = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN).format(mills.time)

            // Elapsed minutes, hours and days since the timestamp
            val elapsedTimeArray = elapsedTimeParts(timestamp)
            val elapsedMinutes = elapsedTimeArray.first()
            val elapsedHours = elapsedTimeArray[1]
            val elapsedDays = elapsedTimeArray[2]
            // Traced: a zero timestamp or elapsedMinutes 3 gives "剛剛". Minutes 40 with hours 0
            // gives "40分鐘前". Hours 5 gives "5小時前". Hours 30 with days 1 gives "昨天". Days 4 gives
            // "4天前". Days 6 or more returns the yyyy-MM-dd date.
            val formattedTime = if(elapsedMinutes < 5 || timestamp == 0L) {
                "剛剛"
            } else if(elapsedHours < 1){
                "${elapsedMinutes}分鐘前"
            } else if (elapsedHours < 24) {
                "${elapsedHours}小時前"
            } else if (elapsedDays < 2) {
                "昨天"
            } else if (elapsedDays < 6) {
                "${elapsedDays}天前"
            } else postDateString
            return formattedTime
        }
    }
}
