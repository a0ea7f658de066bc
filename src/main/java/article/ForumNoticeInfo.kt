package article

/**
 * Data class representing a forum notification.
 *
 * @property notificationId Identifier of the notice
 * @property notificationType The type of notice (post, comment, like or unknown)
 * @property notificationMessage Summary of notice content
 * @property fanImageUrl Avatar URL of the fan
 * @property fanNickname Nickname of the fan
 * @property isRead Read status: true indicates read, false indicates unread
 * @property notifyTime Notification delivery timestamp
 * @property relatedArticleId Associated article's identifier
 */
data class ForumNoticeInfo(
    val notificationId: String,
    val notificationType: NotificationType,
    val notificationMessage: String,
    val fanImageUrl: String,
    val fanNickname: String,
    val isRead: Boolean,
    val notifyTime: Long,
    val relatedArticleId: String
) {
    /**
     * UNKNOWN is the fallback, so every input string maps to some value without throwing.
     */
    enum class NotificationType {
        POST,
        COMMENT,
        LIKE,
        UNKNOWN
    }

    object NotificationTypeMapper {
        /**
         * Matching is exact and case-sensitive: "post", " POST", an empty string or any unlisted
         * text yields UNKNOWN.
         */
        fun toNotificationTypeCode(value: String): NotificationType {
            return when (value) {
                "POST" -> NotificationType.POST
                "COMMENT" -> NotificationType.COMMENT
                "LIKE" -> NotificationType.LIKE
                else -> NotificationType.UNKNOWN
            }
        }
    }
}
