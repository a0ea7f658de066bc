/*
 * Tracks which announcements the user has read by storing each one's date in milliseconds, as
 * text, in a preference string set, and records when the notification page was last opened. The
 * list builder derives ids the same way, so both must stay in step.
 */
package com.privovio.godofwealth2.model.usecase

import androidx.core.content.edit
import app.model.Notification as Notification2
import app.prefs.SeekPreferences
import app.remoteconfig.ForumBannerStore
import java.text.SimpleDateFormat
import java.util.Locale

class AnnouncementNotificationUseCase(
    internal val donateMessageStore: ForumBannerStore,
    internal val preferences: SeekPreferences
) {

    internal val dateFormat: SimpleDateFormat = SimpleDateFormat(
        "yyyy/MM/dd hh:mm:ss",
        Locale.TAIWAN
    )

    fun markAsRead(notification: Notification2) {
        val readIds = preferences.prefs
            .getStringSet("notification_read_ids", emptySet())!!
        preferences.prefs.edit {
            putStringSet(
                "notification_read_ids",
                readIds + notification.date.time.toString()
            )
        }
    }

    /**
     * Records when the notification page was last opened.
     */
    fun updateLastQueryTime() {
        preferences.prefs.edit { putLong("notification_page_open_latest_time", System.currentTimeMillis()) }
    }
}
