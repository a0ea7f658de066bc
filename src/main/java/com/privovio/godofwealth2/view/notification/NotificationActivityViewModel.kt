/*
 * Backs the notification screen with two lists: donate (announcement) notices and forum notices,
 * each loaded through its own use case and exposed as LiveData. Construction sets the tab to 0,
 * loads both lists, reads the saved forum-tip flag and sets the view state to Initial. Forum
 * loading is paged. lastForumMessageId carries the cursor between calls, each page is appended to
 * the held list, and a reload clears both before fetching. Forum read status comes from comparing
 * each item's createtime with the stored last_forum_notification_time, while donate read status
 * comes from each notice's own isRead flag.
 */
package com.privovio.godofwealth2.view.notification

import app.account.AccountState
import app.account.UserPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.usecase.getNotifications
import com.privovio.godofwealth2.model.usecase.AnnouncementNotificationUseCase
import com.privovio.godofwealth2.model.usecase.ForumNotificationUseCase
import com.privovio.godofwealth2.view.notification.donatenotice.DonateNoticeAdapter
import article.ForumNoticeInfo
import article.ForumNoticeInfo.NotificationType
import article.ForumNoticeInfo.NotificationTypeMapper
import kotlinx.coroutines.launch
import logging.AppLogger
import app.model.Notification as Notification2
import state.ViewState
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent

/**
 * forumRepository supplies the account state and memberId2 that filter forum items,
 * forumMessageUseCase supplies forum pages and shared preferences, and donateUseCase supplies
 * announcement notices.
 */
class NotificationActivityViewModel(
    val forumRepository: UserPreferences,
    val forumMessageUseCase: ForumNotificationUseCase,
    val donateUseCase: AnnouncementNotificationUseCase
) : DisposableViewModel() {

    private val _forumState = SingleLiveEvent<AccountState>()
    val forumState = _forumState

    private val _forumUnreadState = SingleLiveEvent<Boolean>()
    val forumUnread = _forumUnreadState

    private val _tipReadState = SingleLiveEvent<Boolean>()
    val tipRead = _tipReadState

    private val _donateUnreadState = MutableLiveData<Boolean>()
    val donateUnread = _donateUnreadState

    private val _donateNoticeItems = MutableLiveData<List<DonateNoticeAdapter.NoticeItem>>()
    val donateNotices = _donateNoticeItems

    /**
     * Paging cursor passed to getForumNotification. It is cleared on reload and replaced by the
     * first edge's cursor after each non-empty page.
     */
    private var lastForumMessageId: String = ""

    private val _forumMessageItems = MutableLiveData<List<ForumNoticeInfo>>()

    val forumMessageItems = _forumMessageItems

    private val _currentTab =  MutableLiveData<Int>()
    val currentTab = _currentTab

    private val _viewState = MutableLiveData<ViewState>()


    init {
        _currentTab.value = 0
        getForumMessage(false)

        getDonateMessage()
        // Runs in its own coroutine and reads whatever donate list is held when it runs. While
        // that list is still null, the unread flag is set to false.
        checkDonateNotificationList()
        // Defaults to false when the preference has never been written.
        _tipReadState.value =   forumMessageUseCase.preferences.prefs
            .getBoolean("has_read_forum_notification_tip",false)
        _viewState.value = ViewState.Initial
    }

     fun checkDonateNotificationList(){
        viewModelScope.launch {
            var haveUnread = false
            // True if any held notice has isRead false, e.g. [true, false] gives true. An empty or
            // null list gives false.
            _donateNoticeItems.value?.let { donateList ->
                haveUnread = donateList.map { it.isRead }.contains(false)
            }
            _donateUnreadState.value = haveUnread
        }
    }

    fun getDonateMessage(){
        viewModelScope.launch {
            // Replaces the held list rather than appending to it, copying each notice's fields one
            // to one into a NoticeItem.
            val donateList = donateUseCase.getNotifications().map {
                DonateNoticeAdapter.NoticeItem(it.title, it.subtitle, it.contentUrl, it.date, it.isRead)
            }
            _donateNoticeItems.value = donateList
        }
    }

    fun setReadAllDonateMessage() {
        viewModelScope.launch {
            // Rebuilds a Notification from each displayed item's fields and marks them read one by
            // one, in list order, before refreshing.
            donateNotices.value.orEmpty().forEach {
                donateUseCase.markAsRead(Notification2(it.title, it.subtitle, it.contentUrl, it.date, it.isRead))
            }

            // The refresh is launched as its own coroutine. The unread flag is set to false
            // directly instead of being recomputed from the refreshed list.
            getDonateMessage()
            _donateUnreadState.value = false
        }
    }

    fun getForumMessage(isReLoad: Boolean) {
        // A reload drops the cursor and the held items, so the fetched page starts a fresh list
        // instead of being appended.
        if (isReLoad) {
            lastForumMessageId = ""
            _forumMessageItems.value = emptyList()
        }

        when (forumRepository.accountState) {
            // When logged out, no request is made. The stored has_read_forum_notification flag is
            // reset to false and the forum unread state is cleared.
            AccountState.LoggedOut -> {
                forumMessageUseCase.preferences.prefs.edit {
                    putBoolean("has_read_forum_notification",false)
                }
                _forumUnreadState.value = false
            }
            AccountState.LoggedIn -> {
                viewModelScope.launch {
                    val result = forumMessageUseCase.getForumNotification(lastForumMessageId)
                    result.exceptionOrNull()?.let { exception ->
                        AppLogger.d("exception : $exception")
                    } ?: run {
                        val data = result.getOrNull()
                        // Null data, connection or edges all fall back to an empty list, so the
                        // steps below still run and publish the held items unchanged.
                        val edges = data?.connection?.edges ?: listOf()

                        // Only a reload recomputes the unread and tip flags, and it uses the first
                        // page.
                        if (isReLoad) {
                            var isRead = false
                            // Time of the first positive-time notification sent by another member
                            var maxTime: Long = 0
                            if (edges.isNotEmpty()) {
                                // Scans edges in order and stops at the first COMMENT or LIKE on a
                                // post that another member sent with createtime above 0. Edges
                                // without the matching payload are skipped.
                                for (e in edges) {
                                    val type = NotificationTypeMapper.toNotificationTypeCode(
                                        e?.node?.type?.name ?: ""
                                    )
                                    when (type) {
                                        NotificationType.COMMENT -> {
                                            val comment =
                                                e?.node?.onCommentMessageType ?: continue
                                            if (comment.comment?.postId != null) {
                                                if (comment.comment.from?.id != forumRepository.memberId2) {
                                                    if (comment.createtime > 0) {
                                                        maxTime = comment.createtime
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        NotificationType.LIKE -> {
                                            val like = e?.node?.onLikeMessageType ?: continue
                                            if (like.post?.id != null) {
                                                if (like.from?.id != forumRepository.memberId2) {
                                                    if (like.createtime > 0) {
                                                        maxTime = like.createtime
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }

                            val lastTime = forumMessageUseCase.preferences.prefs
                                .getLong("last_forum_notification_time", 0)
                            // isRead is true when the found time is later than the stored time,
                            // e.g. maxTime 1700 against 1500 gives true. With no qualifying edge,
                            // maxTime stays 0, which against the default 0 gives false.
                            isRead = maxTime > lastTime
                            // The same value is saved through the use case and published to both
                            // forumUnread and tipRead.
                            forumMessageUseCase.markForumNotificationTipRead(isRead)
                            _forumUnreadState.value = isRead
                            _tipReadState.value = isRead
                        }

                        // Copies the held items so the new page is appended to a fresh list. On a
                        // reload this copy starts empty.
                        val currentList = _forumMessageItems.value?.toMutableList() ?: mutableListOf()

                        var newList = mutableListOf<ForumNoticeInfo>()
                        // Read again here so every item on this page is compared against the same
                        // stored time.
                        val lastTime = forumMessageUseCase.preferences.prefs
                            .getLong("last_forum_notification_time", 0)
                        if (edges.isNotEmpty()) {
                            // The first edge's cursor becomes the cursor for the next call. An
                            // empty page keeps the previous cursor.
                            lastForumMessageId = edges.firstOrNull()?.cursor ?: ""
                            for (e in edges) {
                                val type = NotificationTypeMapper.toNotificationTypeCode(e?.node?.type?.name ?: "")
                                when (type) {
                                    NotificationType.COMMENT -> {
                                        // Comment edges need a post id and a sender other than the
                                        // current member. The post id also serves as
                                        // notificationId, so several comments on one post share an
                                        // id.
                                        val comment = e?.node?.onCommentMessageType ?: continue
                                        if (comment.comment?.postId != null) {
                                            if (comment.comment.from?.id != forumRepository.memberId2) {
                                                // An item counts as read when its createtime is at
                                                // or before the stored time, e.g. a stored 1500
                                                // marks 1500 read and 1600 unread.
                                                newList.add(
                                                    ForumNoticeInfo(
                                                        relatedArticleId = comment.comment.postId,
                                                        notificationType = type,
                                                        notificationMessage = comment.comment.message ?: "",
                                                        fanImageUrl = comment.comment.from?.profilePic ?: "",
                                                        fanNickname = comment.comment.from?.nickname ?: "",
                                                        isRead = lastTime >= (comment.createtime),
                                                        notifyTime = comment.createtime,
                                                        notificationId = comment.comment.postId ?: ""
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    NotificationType.LIKE -> {
                                        // Like edges pass the same filter on post id and sender,
                                        // carry no message text and use the post id as
                                        // notificationId.
                                        val like = e?.node?.onLikeMessageType ?: continue
                                        if (like.post?.id != null) {
                                            if (like.from?.id != forumRepository.memberId2) {
                                                newList.add(
                                                    ForumNoticeInfo(
                                                        relatedArticleId = like.post.id,
                                                        notificationType = type,
                                                        notificationMessage = "",
                                                        fanImageUrl = like.from?.profilePic ?: "",
                                                        fanNickname = like.from?.nickname ?: "",
                                                        isRead = lastTime >= like.createtime,
                                                        notifyTime = like.createtime,
                                                        notificationId = like.post.id ?: ""
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                            }
                        }

                        currentList.addAll(newList)

                        // Publishing a new list instance lets observers see the appended page.
                        // Edge types other than COMMENT and LIKE never reach it.
                        _forumMessageItems.value = currentList
                    }
                }
            }
        }
    }
}
