package app.prefs

import android.content.SharedPreferences

/**
 * Missing keys read as false, an empty string and 0, except the first-explain flag, which reads
 * true until it is cleared.
 */
class SeekPreferences(val prefs: SharedPreferences) {

    var hasSeekSignLastResultExplain: Boolean
        get() = prefs.getBoolean(KEY_HAS_SEEK_SIGN_LAST_RESULT_EXPLAIN, false)
        set(value) = prefs.edit().putBoolean(KEY_HAS_SEEK_SIGN_LAST_RESULT_EXPLAIN, value).apply()

    /**
     * The !! narrows the nullable getString result, and the empty default covers a missing key.
     */
    val prohibitIncenseStickNotificationTime: String
        get() = prefs.getString(KEY_PROHIBIT_INCENSE_STICK_NOTIFICATION_TIME, "")!!


    var todayOpenSeekExplainCount: Int
        get() = prefs.getInt(KEY_TODAY_OPEN_SEEK_EXPLAIN_COUNT, 0)
        set(value) = prefs.edit().putInt(KEY_TODAY_OPEN_SEEK_EXPLAIN_COUNT, value).apply()

    /**
     * The day ("MMdd") of the last seek, so that the day's count starts again on a new day.
     */
    var lastSeekGoodTime: String
        get() = prefs.getString(KEY_LAST_SEEK_GOOD_TIME, "")!!
        set(value) = prefs.edit().putString(KEY_LAST_SEEK_GOOD_TIME, value).apply()

    /**
     * Whether the poem sign has been shared (the share receiver sets it; the share countdown clears it).
     */
    fun hasShareState(): Boolean = prefs.getBoolean(KEY_HAS_SHARED_SEEK, false)

    fun setPresentFlowerAlert(show: Boolean) =
        prefs.edit().putBoolean(KEY_IS_SHOW_PRESENT_FLOWER_ALERT, show).apply()

    fun setTaskBoardAlert(show: Boolean) =
        prefs.edit().putBoolean(KEY_IS_SHOW_TASK_BOARD_ALERT, show).apply()

    fun setSharedSeek(shared: Boolean) = prefs.edit().putBoolean(KEY_HAS_SHARED_SEEK, shared).apply()

    /**
     * True until the seek-sign explanation has been shown once.
     */
    var isFirstExplainSign: Boolean
        get() = prefs.getBoolean(KEY_IS_FIRST_EXPLAIN_SIGN, true)
        set(value) = prefs.edit().putBoolean(KEY_IS_FIRST_EXPLAIN_SIGN, value).apply()

    fun setHasReadForumNotification(hasRead: Boolean) =
        prefs.edit().putBoolean(KEY_HAS_READ_FORUM_NOTIFICATION, hasRead).apply()

    fun hasReadForumNotificationTip(): Boolean =
        prefs.getBoolean(KEY_HAS_READ_FORUM_NOTIFICATION_TIP, false)

    fun saveForumNotifyCheckHint(hintTimes: Set<String>) =
        prefs.edit().putStringSet(KEY_FORUM_NOTIFY_CHECK_HINT, hintTimes).apply()

    fun getForumNotifyCheckHintTimes(): Set<String> =
        prefs.getStringSet(KEY_FORUM_NOTIFY_CHECK_HINT, emptySet()).orEmpty()

    fun getReadNotificationIds(): Set<String> =
        prefs.getStringSet(KEY_READ_NOTIFICATION_IDS, emptySet()).orEmpty()

    /**
     * True until the almanac's search hint has been shown once.
     */
    fun isAlmanacShowSearchHint(): Boolean = prefs.getBoolean(KEY_IS_ALMANAC_SHOW_SEARCH_HINT, true)

    /**
     * The day (its midnight, in ms) that the almanac's scroll hint was last shown; 0 if never.
     */
    fun getLastTimeScrollHint(): Long = prefs.getLong("last_time_scroll_hint", 0L)

    fun setLastTimeScrollHint(time: Long) = prefs.edit().putLong("last_time_scroll_hint", time).apply()

    companion object {
        private const val KEY_HAS_READ_FORUM_NOTIFICATION = "has_read_forum_notification"
        private const val KEY_HAS_READ_FORUM_NOTIFICATION_TIP = "has_read_forum_notification_tip"
        private const val KEY_FORUM_NOTIFY_CHECK_HINT = "forum_notify_check_hint"
        private const val KEY_READ_NOTIFICATION_IDS = "notification_read_ids"
        private const val KEY_IS_ALMANAC_SHOW_SEARCH_HINT = "is_almanac_show_search_hint"

        private const val KEY_HAS_SEEK_SIGN_LAST_RESULT_EXPLAIN =
            "has_seek_sign_last_result_explain"

        private const val KEY_PROHIBIT_INCENSE_STICK_NOTIFICATION_TIME =
            "prohibit_incense_stick_notification_time"

        private const val KEY_TODAY_OPEN_SEEK_EXPLAIN_COUNT = "today_open_seek_explain_count"
        private const val KEY_LAST_SEEK_GOOD_TIME = "last_seek_good_time"
        private const val KEY_HAS_SHARED_SEEK = "has_shared_seek"
        // The keys that WorshipViewModel reads its alert flags from.
        private const val KEY_IS_SHOW_PRESENT_FLOWER_ALERT = "is_show_present_flower_alert"
        private const val KEY_IS_SHOW_TASK_BOARD_ALERT = "is_show_task_board_alert"

        private const val KEY_IS_FIRST_EXPLAIN_SIGN = "is_first_explain_sign"
    }
}
