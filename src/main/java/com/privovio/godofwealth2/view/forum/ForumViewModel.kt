/*
 * Holds the forum screen's state. That state is three article lists in LiveData (hot, latest and
 * mine), paging cursors, has-more flags, loading, view and action events, announcement text and a
 * banner. loadLatestArticles and loadMyArticles launch in viewModelScope and call ForumUseCase
 * with their cursor. They map each returned edge node into an ArticleInfo, using formatPostTime
 * for its relative time, append it to the LiveData they write and then post ArticleRefresh or
 * ArticleEmpty to viewState. The reply-count, remove and like methods rewrite all three lists and
 * clear both has-more flags. They set LiveData.value directly, so they must run on the main
 * thread.
 */
package com.privovio.godofwealth2.view.forum

import app.account.UserPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import article.ArticleAction
import article.ArticleEvent
import article.ArticleInfo
import com.privovio.godofwealth2.model.remoteconfig.data.ForumBanner
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.utils.elapsedTimeParts
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import logging.AppLogger
import app.remoteconfig.ForumBannerStore
import app.remoteconfig.IntegerValueType
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent

/**
 * 論壇推薦列表View Model
 */
class ForumViewModel(
    val forumUseCase: ForumUseCase,
    val remoteConfigManager: ForumBannerStore,
    val repository: UserPreferences
): DisposableViewModel() {
    /**
     * Loading Event
     */
    private val _loadingStateLiveData = MutableLiveData<Boolean>()
    /**
     * Exposes the same object typed as LiveData, so observers reading it through this getter
     * cannot set values.
     */
    val loadingStateLiveData:LiveData<Boolean>
        get() = _loadingStateLiveData

    /**
     * View Event
     */
    val viewState = MutableLiveData<ArticleEvent>()
    /**
     * Read-only view of viewState, which both loaders set to ArticleRefresh or ArticleEmpty after
     * each successful request.
     */
    val viewStateLiveData:LiveData<ArticleEvent>
        get() = viewState

    /**
     * 熱門文章 Live Data
     */
    val hotArticles = MutableLiveData<List<ArticleInfo>>()
    val hotArticlesLiveData:LiveData<List<ArticleInfo>>
        get() = hotArticles

    /**
     * 最新文章 Live Data
     */
    val latestArticles = MutableLiveData<List<ArticleInfo>>()
    val latestArticlesLiveData:LiveData<List<ArticleInfo>>
        get() = latestArticles

    /**
     * 我的文章 Live Data
     */
    val myArticles = MutableLiveData<List<ArticleInfo>>()
    val myArticlesLiveData:LiveData<List<ArticleInfo>>
        get() = myArticles

    /**
     * 最新文章游標
     */
    private var latestArticleCursor = ""

    /**
     * 我的文章游標
     */
    private var myArticleCursor = ""

    /**
     * 熱門文章是否還有下一頁
     */
    var hotHasMore: Boolean = true

    /**
     * 我的文章是否還有下一頁
     */
    var myHasMore: Boolean = true

    /**
     * 分享連結 Event
     */
    val sharedEvent = SingleLiveEvent<Any>()

    /**
     * 文章動作Event
     */
    val forumEvent = SingleLiveEvent<ArticleAction>()
    val forumEventLiveData: LiveData<ArticleAction>
        get() = forumEvent

    /**
     * 文章公告文字
     */
    var announcementText = ""

    /**
     * 推薦文章Banner
     */
    val bannerData = MutableLiveData<ForumBanner?>()
    val bannerLiveData: LiveData<ForumBanner?>
        get() = bannerData

    /**
     * Starts at 30 and is replaced in init by the remote config value when that parses.
     */
    private var hotForumLowerLimit: Int = 30

    companion object {
        /**
         * 預設一次取得文章數量
         */
        const val DEFAULT_PAGE_SIZE = 0

        /**
         * 最新文章列表最大數量
         */
        private const val LATEST_ARTICLE_MAX_SIZE = 99
    }

    /**
     * Runs once at construction. It seeds forumEvent with UnlikeAction and viewState with
     * ArticleError, then reads the announcement text and the hot-list lower limit from
     * remoteConfigManager's remote config.
     */
    init {
        with(forumEvent) {
            value = ArticleAction.UnlikeAction
        }
        with(viewState) {
            val event = ArticleEvent.ArticleError
            value = event
        }
        with(remoteConfigManager) {
            announcementText = remoteConfig.getString("forum_announcement_text")
            val lowerLimitJson = remoteConfig.getString("forum_hot_article_list_lower_limit")
            // Parsing goes through gson with IntegerValueType. Any exception, or a null result
            // such as gson gives for an empty string, falls back to 30, matching the field
            // default.
            hotForumLowerLimit = runCatching {
                gson.fromJson<Int>(lowerLimitJson, IntegerValueType().type)
            }.getOrNull() ?: 30
        }
    }

    /**
     * 格式化貼文時間
     */
    fun formatPostTime(postTime: Long): String {
        // The three parts are tested from the smallest unit up. For example, minutes 90, hours 1
        // and days 0 fails hours < 1 and yields 1小時前.
        val (minutes, hours, days) = elapsedTimeParts(postTime)

        //格式化日期
        var sdf = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
        // postTime is multiplied by 1000 because SimpleDateFormat formats milliseconds. This date
        // text is kept whenever no branch below replaces it, for example with minutes of 5 or more
        // and days of 6 or more.
        var notice: String = sdf.format(postTime * 1000)

        //判斷貼文距離現在發文了多久
        when {
            //現在時間與貼文發文時間超過5分鐘
            minutes >= 5L && postTime != 0L -> {
                when {
                    //分鐘 <1小時
                    hours < 1 -> {
                        notice = minutes.toString() + "分鐘前"
                    }
                    //小時 <24小時
                    hours < 24 -> {
                        notice = hours.toString() + "小時前"
                    }
                    //天 <2天
                    days < 2 -> {
                        // Reached once hours is 24 or more with days under 2, e.g. hours 30 and
                        // days 1.
                        notice = "昨天"
                    }
                    //天 <6天
                    days < 6 -> {
                        // Covers days 2 through 5. With days 6 or more, no branch matches and the
                        // formatted date is returned.
                        notice = days.toString() + "天前"
                    }
                }
            }
            else -> notice = "剛剛"
        }
        return notice
    }

    /**
     * 建立分享連結(短網址)
     * @param postId 文章id
     * @param linkCall 接收轉換完成的短網址
     * @param packageName 所在位置的package名稱
     */
    fun createShareLink(
        postId: String,
        linkCall: (String) -> Unit,
        packageName: String,
    ) {
        val linkString =
            "https://www.site.example/activity/godofwealth?type=12&postId=$postId"

        // Builds the long-form dynamic link locally with Android, iOS and social preview settings.
        // Only its uri is used, as the input to the shortening request below.
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(linkString))
            .setDomainUriPrefix("https://share.app.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder(packageName)
                    .setMinimumVersion(1446).build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder(
                    "YOUR_IOS_BUNDLE_ID"
                ).setMinimumVersion("1.1.0")
                    .setAppStoreId("YOUR_APP_STORE_ID").build()
            )
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle("神祕戰隊").build()
            )
            .buildDynamicLink()

        // Shortening is asynchronous, so linkCall runs later from the Task listeners. It gets the
        // short link text on success or an empty string on failure, so callers must treat empty as
        // failure.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(dynamicLink.uri)
            .buildShortDynamicLink()
            .addOnSuccessListener {
            linkCall("${it.shortLink}")
        }.addOnFailureListener { //連結轉換失敗
            linkCall("")
        }
    }

    /**
     * 載入最新文章
     * @param hasReload 是否重新載入
     */
    fun loadLatestArticles(
        hasReload: Boolean,
    ) {

        // Reset
        if (hasReload) {
            // On reload the cursor resets so the request starts from the first page. The list is
            // also emptied before the request, so the new results are appended to nothing instead
            // of to old rows.
            latestArticleCursor = ""
            hotArticles.value = emptyList()
        }

        // The request runs in viewModelScope and is cancelled when the ViewModel is cleared. A
        // failure only logs; the list, viewState and the loading state stay as they were.
        viewModelScope.launch {
            forumUseCase.getLatestArticle(
                latestArticleCursor
            ).onSuccess { board ->
                hotHasMore = hasReload
                val newList: MutableList<ArticleInfo> = mutableListOf()

                // Null or empty edges skip the mapping, leaving newList empty, which posts
                // ArticleEmpty below. Null edges or nodes are skipped one by one, and missing
                // author, counts and flags default to empty text, 0 and false.
                board.getBoard?.posts?.edges
                    .takeIf { forumCollection ->
                        forumCollection.isNullOrEmpty().not()
                    }?.let { forumCollection ->
                        forumCollection.forEach { edgesItem ->
                            edgesItem?.node?.let { node ->
                                val authorImage = node.from?.profilePic ?: ""
                                val authorName = node.from?.nickname ?: ""
                                val likeCount = node.likeCount ?: 0
                                val isLike = node.liked ?: false
                                val replyCount = node.commentCount ?: 0
                                val isMyArticle = node.myPost ?: false

                                // The relative time is computed once, when the page loads, so a
                                // row keeps the label it got then until the list is rebuilt.
                                val notice = formatPostTime(node.createdAt)

                                // articleId is always 0 for rows built here. The update, remove
                                // and like methods match rows by postId instead.
                                val articleInfo = ArticleInfo(
                                    postId = node.id,
                                    articleId = 0L,
                                    authorImage = authorImage,
                                    authorName = authorName,
                                    content = node.content,
                                    likeCount = likeCount,
                                    isLike = isLike,
                                    createTime = node.createdAt,
                                    replyCount = replyCount,
                                    isMyArticle = isMyArticle,
                                    timeInterval = notice
                                )

                                newList.add(articleInfo)
                            }
                        }

                        if (forumCollection.isNotEmpty()) {
                            // The next request uses the cursor of this page's first edge. If that
                            // edge or its cursor is null, the cursor becomes empty text, the same
                            // value a reload uses.
                            latestArticleCursor = forumCollection.first()?.cursor ?: ""
                        }
                    }

                if (newList.isNotEmpty()) {
                    // Appends this page to what the LiveData already holds. For example, 20
                    // existing rows plus 10 new rows gives 30, and after a reload the base is the
                    // emptied list.
                    val list =
                        (hotArticles.value ?: listOf<ArticleInfo>()).toMutableList()
                    list.addAll(newList)
                    hotArticles.value = list
                    // ArticleRefresh is posted only when at least one row was mapped. An empty
                    // later page posts ArticleEmpty even though earlier rows are still shown.
                    viewState.value =
                        ArticleEvent.ArticleRefresh
                } else {
                    viewState.value =
                        ArticleEvent.ArticleEmpty
                }
            }.onFailure { t ->
                AppLogger.e("Get latest article failed! Error : $t")
            }
        }
    }

    /** Loads the popular (hot) articles into latestArticles. */
    fun loadPopularArticles() = viewModelScope.launch { PopularArticlesLoader(this@ForumViewModel).load() }

    /**
     * 載入我的文章
     * @param hasReload 是否重新載入
     */
    fun loadMyArticles(hasReload: Boolean) {

        // Reset
        if (hasReload) {
            // Same reset as the latest loader, applied to the personal list's cursor and LiveData.
            myArticleCursor = ""
            myArticles.value = emptyList()
        }

        // Mirrors loadLatestArticles, with the same mapping, first-edge cursor rule, append and
        // viewState events. It calls getMyArticles with myArticleCursor and writes myArticles.
        viewModelScope.launch {
            forumUseCase.getMyArticles(
                myArticleCursor
            ).onSuccess { myPost ->
                myHasMore = hasReload
                val newList: MutableList<ArticleInfo> = mutableListOf()

                myPost.board?.myPosts?.edges
                    .takeIf { forumCollection ->
                        forumCollection.isNullOrEmpty().not()
                    }?.let { forumCollection ->
                        forumCollection.forEach { edgesItem ->
                            edgesItem?.node?.let { node ->
                                val authorImage = node.from?.profilePic ?: ""
                                val authorName = node.from?.nickname ?: ""
                                val likeCount = node.likeCount ?: 0
                                val isLike = node.liked ?: false
                                val replyCount = node.commentCount ?: 0
                                val isMyArticle = node.myPost ?: false

                                val notice = formatPostTime(node.createdAt)

                                val articleInfo = ArticleInfo(
                                    postId = node.id,
                                    articleId = 0L,
                                    authorImage = authorImage,
                                    authorName = authorName,
                                    content = node.content,
                                    likeCount = likeCount,
                                    isLike = isLike,
                                    createTime = node.createdAt,
                                    replyCount = replyCount,
                                    isMyArticle = isMyArticle,
                                    timeInterval = notice
                                )

                                newList.add(articleInfo)
                            }
                        }

                        if (forumCollection.isNotEmpty()) {
                            myArticleCursor = forumCollection.first()?.cursor ?: ""
                        }
                    }

                if (newList.isNotEmpty()) {
                    // A myArticles that was never set counts as empty, so the first page becomes
                    // the whole list.
                    val list = (myArticles.value ?: listOf()).toMutableList()
                    list.addAll(newList)
                    myArticles.value = list
                    viewState.value =
                        ArticleEvent.ArticleRefresh
                } else {
                    viewState.value =
                        ArticleEvent.ArticleEmpty
                }
            }.onFailure { t ->
                AppLogger.e("Get my post failed!Error : $t")
            }
        }
    }

    /** The pull to refresh's reload of the latest list (the personal list's pull reloads its own the same way). */
    fun setRefreshing(refreshing: Boolean) = loadLatestArticles(refreshing)

    fun createArticle(content: String) {
        // CreateArticleCoroutine receives this ViewModel and the text, and runs as the launch
        // block inside viewModelScope.
        viewModelScope.launch(block = CreateArticleCoroutine(this, content))
    }

    /**
     * 更新回應數量
     */
    fun updateArticleCount(count: Int, articleId: String) {
        // Both has-more flags are cleared before the lists are rewritten. Every entry whose postId
        // matches gets the new reply count, and all other entries are kept unchanged.
        hotHasMore = false
        myHasMore = false
        // A list that was never set is read as empty and stored as an empty list, so afterwards it
        // is non-null.
        hotArticles.value = hotArticles.value.orEmpty().map {
            if (it.postId == articleId) {
                it.copy(replyCount = count)
            } else it
        }
        latestArticles.value = latestArticles.value.orEmpty().map {
            if (it.postId == articleId) {
                it.copy(replyCount = count)
            } else it
        }
        myArticles.value = myArticles.value.orEmpty().map {
            if (it.postId == articleId) {
                it.copy(replyCount = count)
            } else it
        }
    }

    /**
     * 刪除文章
     */
    fun removeArticle(articleId: String) {
        //manually refresh list
        hotHasMore = false
        myHasMore = false
        // Filtering drops every entry with this postId. An unknown id leaves the content
        // unchanged, but a new value is still set, so observers are notified.
        hotArticles.value = hotArticles.value.orEmpty().let { list ->
            if (list.isEmpty()) {
                emptyList()
            } else {
                list.filter { it.postId != articleId }
            }
        }
        latestArticles.value = latestArticles.value.orEmpty().let { list ->
            if (list.isEmpty()) {
                emptyList()
            } else {
                list.filter { it.postId != articleId }
            }
        }
        myArticles.value = myArticles.value.orEmpty().let { list ->
            if (list.isEmpty()) {
                emptyList()
            } else {
                list.filter { it.postId != articleId }
            }
        }
    }

    /**
     * 喜歡文章
     */
    fun markArticleLiked(articleId: String) {
        //manually fake like
        hotHasMore = false
        myHasMore = false
        // Only entries not yet liked change, so repeated calls never double count. likeCount 4
        // with isLike false becomes 5 and true, and a second call leaves 5. The change touches
        // only these lists.
        hotArticles.value = hotArticles.value.orEmpty().map {
            if (it.postId == articleId && !it.isLike) {
                it.copy(likeCount = it.likeCount + 1, isLike = true)
            } else {
                it
            }
        }
        latestArticles.value = latestArticles.value.orEmpty().map {
            if (it.postId == articleId && !it.isLike) {
                it.copy(likeCount = it.likeCount + 1, isLike = true)
            } else {
                it
            }
        }
        myArticles.value = myArticles.value.orEmpty().map {
            if (it.postId == articleId && !it.isLike) {
                it.copy(likeCount = it.likeCount + 1, isLike = true)
            } else {
                it
            }
        }
    }
}
