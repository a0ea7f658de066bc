/*
 * Builds the announcement list from a remote config JSON string, marking an entry as read when its
 * date in milliseconds is in the stored read set. Malformed JSON gives an empty list. A missing or
 * unparsable date becomes 0, the epoch. Only the first 12 messages are returned.
 */
package com.privovio.godofwealth2.model.usecase

import app.model.Notification as Notification2
import com.privovio.godofwealth2.model.remoteconfig.data.DonateMessage
import app.remoteconfig.DonateMessageListType
import java.text.ParseException
import java.util.Date

internal fun AnnouncementNotificationUseCase.getNotifications(): List<Notification2> {
    val readIds = preferences.prefs
        .getStringSet("notification_read_ids", emptySet())!!
    val remoteConfigResult = donateMessageStore.remoteConfig.getString("donate_message")
    val json =
        runCatching {
            donateMessageStore.gson.fromJson<List<DonateMessage>>(remoteConfigResult, DonateMessageListType().type)
        }
            .getOrNull() ?: emptyList()
    return json
        .map { message ->
            val date = try {
                dateFormat.parse(message.date.orEmpty())?.time
            } catch (e: ParseException) {
                null
            } ?: 0L
            // Every entry whose date failed to parse gets the id "0", so those entries all share
            // one read flag.
            val isRead = readIds.contains(date.toString())
            Notification2(
                title = message.title.orEmpty(),
                subtitle = message.subtitle.orEmpty(),
                contentUrl = message.contentUrl.orEmpty(),
                date = Date(date),
                isRead = isRead
            )
        }
        .take(12)
}
