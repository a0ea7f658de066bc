/*
 * Holds one notification's title, subtitle, content link, date and read flag.
 */
package app.model

import java.util.Date

data class Notification(
    val title: String,
    val subtitle: String,
    val contentUrl: String,
    val date: Date,
    val isRead: Boolean
)
