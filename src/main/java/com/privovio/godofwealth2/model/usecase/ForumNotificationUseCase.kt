/*
 * Fetches forum messages a page at a time on the IO dispatcher. It also reads and writes
 * forum-notification flags and timestamps in the shared preferences held by SeekPreferences.
 */
package com.privovio.godofwealth2.model.usecase

import androidx.core.content.edit
import app.prefs.SeekPreferences
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.GetMessagesQuery.GetMessagesData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForumNotificationUseCase(
  private val repository: LoginRepository,
  val preferences: SeekPreferences,
) {

  private val coroutineContext: CoroutineContext = Dispatchers.IO

  /**
   * The after cursor goes to the repository unchanged, with PAGE_LIMIT as the page size.
   */
  suspend fun getForumNotification(after: String): Result<GetMessagesData> =
    withContext(coroutineContext) {
      return@withContext repository.getMessages(PAGE_LIMIT, after)
    }

  fun markForumNotificationTipRead(isRead: Boolean) {
    preferences.prefs.edit {
      putBoolean("has_read_forum_notification_tip", isRead)
    }
  }

  /**
   * Both timestamp getters return 0 when their key has never been written.
   */
  fun getLastTimeForumNotification(): Long =
    preferences.prefs.getLong("last_forum_notification_time", 0L)

  fun getNotificationPageOpenLatestTime(): Long =
    preferences.prefs.getLong("notification_page_open_latest_time", 0L)

  companion object {
    const val PAGE_LIMIT = 100
  }
}
