/*
 * Holds the main screen's state: construction sets the user, the forum-notification tip, the
 * fortune flag, the forum-notify flag and the starting page, and each is exposed as read-only
 * LiveData. Notification and dynamic-link events both feed one mediator, so targetTypeLiveData
 * carries whichever target type was posted last. Page changes go out as single-shot events. For
 * logged-in users the forum notification fetch runs asynchronously in viewModelScope, so its tip
 * result is not tied to the rest of init.
 */
package com.privovio.godofwealth2.view.main

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountState
import app.account.UserPreferences
import app.prefs.AnalyticsTracker
import app.prefs.SeekPreferences
import app.profile.model.UserType
import app.remoteconfig.ForumBannerStore
import app.viewmodel.SingleLiveEvent
import article.ForumNoticeInfo
import com.privovio.godofwealth2.model.dynamiclink.DynamicLinkBundle
import com.privovio.godofwealth2.model.notification.NotificationBundle
import com.privovio.godofwealth2.model.notification.TargetType
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.model.usecase.ForumNotificationUseCase
import com.privovio.godofwealth2.model.usecase.FortuneUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.main.data.LightUpBundle
import com.privovio.godofwealth2.view.main.data.Page
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * preferenceUseCase is a plain parameter rather than a property, so it is reachable only during
 * init, where the fortune flag is computed.
 */
class MainViewModel constructor(
    val userState: UserPreferences,
    private val forumUseCase: ForumNotificationUseCase,
    preferenceUseCase: FortuneUseCase,
    private val forumTimeUseCase: ForumUseCase,
    private val localPreference: SeekPreferences,
    private val appPreference: AnalyticsTracker,
    private val forumBannerStore: ForumBannerStore,
    private val appOpenUseCase: TaskBoardUseCase,
) : ViewModel() {

    val userStateData = MutableLiveData<UserPreferences>()
    val userStateLiveData: LiveData<UserPreferences>
        get() = userStateData

    private val notificationTipData = MutableLiveData<Boolean>()
    val notificationTipLiveData: LiveData<Boolean>
        get() = notificationTipData

    private val pageEvents = SingleLiveEvent<Page>()
    val pageLiveEvents: LiveData<Page>
        get() = pageEvents

    private val lightUpEvents = SingleLiveEvent<LightUpBundle>()
    val lightUpLiveEvents: LiveData<LightUpBundle>
        get() = lightUpEvents

    /**
     * Both event sources are public so callers can post to them; each post also updates
     * targetTypeMediator.
     */
    val notificationEvents = SingleLiveEvent<NotificationBundle>()

    val dynamicLinkEvents = SingleLiveEvent<DynamicLinkBundle>()

    private val targetTypeMediator = MediatorLiveData<TargetType>()
    val targetTypeLiveData: LiveData<TargetType>
        get() = targetTypeMediator

    /**
     * Holds true when the stored fortune open time does not fall on today's date.
     */
    private val fortuneNotOpenedToday = MutableLiveData<Boolean>()
    val fortuneNotOpenedTodayLiveData: LiveData<Boolean> = fortuneNotOpenedToday

    private val forumNotifyEnabled = MutableLiveData<Boolean>()
    val forumNotifyEnabledLiveData = forumNotifyEnabled


    init {
        userStateData.value = userState
        // Resets the has-read flag on every construction, before refreshNotificationTip reads it.
        localPreference.setHasReadForumNotification(false)
        when (userState.accountState) {
            AccountState.LoggedIn -> {
                viewModelScope.launch {
                    forumUseCase.getForumNotification("")
                        .onSuccess { data ->
                            val latestTime = data?.connection?.edges.orEmpty()
                                .map {
                                    // A missing node type becomes an empty string before it is
                                    // mapped to a type code.
                                    val type = it?.node?.type?.name.orEmpty()
                                    when (ForumNoticeInfo.NotificationTypeMapper.toNotificationTypeCode(
                                        type
                                    ).ordinal) {
                                        // Ordinal 1 reads the comment message; its time counts
                                        // only when the comment has a post id and was sent by
                                        // someone other than the current member.
                                        1 -> {
                                            val notify = it?.node?.onCommentMessageType
                                            if (notify != null) {
                                                if (notify.comment?.postId != null
                                                    && notify.comment?.from?.id != userState.memberId2
                                                ) {
                                                    return@map notify.createtime
                                                }
                                            }
                                            return@map 0L
                                        }
                                        // Ordinal 2 reads the like message under the same rule:
                                        // the post id must be present and the sender must not be
                                        // the current member.
                                        2 -> {
                                            val notify = it?.node?.onLikeMessageType
                                            if (notify != null) {
                                                if (notify.post?.id != null && notify.from?.id != userState.memberId2) {
                                                    return@map notify.createtime
                                                }
                                            }
                                            return@map 0L
                                        }
                                        else -> {
                                            return@map 0L
                                        }
                                    }
                                }
                                .firstOrNull {
                                    it > 0
                                } ?: 0L

                            // Passes true only when the found time is newer than the stored last
                            // notification time.
                            forumUseCase.markForumNotificationTipRead(latestTime > forumUseCase.getLastTimeForumNotification())
                        }
                        .onFailure {
                            // On failure the tip flag is left unchanged.
                            AppLogger.e("Unknown error")
                        }
                }
            }
            AccountState.LoggedOut -> {
                // Logged-out users get the tip marked false without any fetch.
                forumUseCase.markForumNotificationTipRead(false)
            }
        }
        // The lighted state takes precedence over login state when choosing the logged user type.
        if (userState.isLighted) {
            UserLogger.setUserType(UserType.LIGHT)
        } else {
            if (userState.accountState == AccountState.LoggedIn) {
                UserLogger.setUserType(UserType.NORMAL)
            } else {
                UserLogger.setUserType(UserType.NON_LOGIN)
            }
        }

        // Only non-blank hint times are copied. The save runs only when the source list is
        // non-empty, so an empty list keeps the previously saved set.
        val hintTimes = mutableSetOf<String>()
        val data = forumBannerStore.getForumNotifyHintTime()
        if (data.isNotEmpty()) {
            for (time in data) {
                if (time.isNullOrBlank()) continue
                hintTimes.add(time)
            }
            localPreference.saveForumNotifyCheckHint(hintTimes)
        }

        fortuneNotOpenedToday.value =
            !DateUtils.isToday(preferenceUseCase.getFortuneOpenLatestTime())

        targetTypeMediator.addSource(notificationEvents) {
            targetTypeMediator.value = it.targetType
        }
        targetTypeMediator.addSource(dynamicLinkEvents) {
            targetTypeMediator.value = it.targetType
        }

        pageEvents.value = Page.Worship

        // Compare the last forum open time (HHmm) with the sorted hint times
        val configTimeStr = forumTimeUseCase.forumNotificationTime
        // The config time and the hint times are parsed as integers so they compare numerically.
        val configTime = configTimeStr.toInt()
        val currentHintTimes = localPreference.getForumNotifyCheckHintTimes()
            .map { it.toInt() }.sorted()
        // isDataLegal becomes false when the config time lies after the last hint, or strictly
        // between two neighbouring hints. With hints [900, 1200, 1800], a config time of 1300
        // fails at the pair 1200/1800, and 1900 fails at the last item.
        var isDataLegal = true
        val loop = currentHintTimes.size - 1
        for (item in 0..loop) {
            if (item == currentHintTimes.size - 1 && configTime > currentHintTimes[item]) {
                isDataLegal = false
                break
            }
            if (configTime > currentHintTimes[item] && configTime < currentHintTimes[item + 1]) {
                isDataLegal = false
                break
            }
        }
        forumNotifyEnabled.value = isDataLegal

        // Tracking of the daily app-open task runs at the end of every construction.
        appOpenUseCase.trackDailyUserOpenAppTask()
    }

    /**
     * The tip is hidden when the notification page was opened today. Otherwise it shows if the
     * tip-read flag is set or fewer than 12 notification ids have been read.
     */
    fun refreshNotificationTip() {
        if (DateUtils.isToday(forumUseCase.getNotificationPageOpenLatestTime())) {
            notificationTipData.value = false
        } else {
            notificationTipData.value =
                localPreference.hasReadForumNotificationTip() || localPreference.getReadNotificationIds().size < 12
        }
    }

    fun selectPage(page: Page) {
        pageEvents.value = page
    }

    /**
     * The bundle is posted before the page switch so that it is already set when the Light page is
     * selected.
     */
    fun openLightUp(lightUpBundle: LightUpBundle) {
        lightUpEvents.value = lightUpBundle
        selectPage(Page.Light)
    }

    /**
     * Switches to the Light page without posting a bundle, so lightUpEvents keeps its previous
     * value.
     */
    fun openDonate() {
        selectPage(Page.Light)
    }

    fun openProfile() {
        selectPage(Page.Account)
    }
}
