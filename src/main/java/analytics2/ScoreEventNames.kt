/*
 * Gives the analytics event name for a given index, one name per index.
 */
package analytics2

import analytics.AnalyticsEvent

class ScoreEventNames(
    val index: Int
): AnalyticsEvent() {

    override fun eventName(): String = when(index) {
        0 -> "score"
        1 -> "ceremony_login"
        2 -> "fortune_daily"
        3 -> "forum_wish_share_click"
        4 -> "rich_book_flower"
        5 -> "rolling_again"
        6 -> "incense_fanaticism_toast"
        7 -> "nonwish_broadcast_click"
        else -> "wish_login_click"
    }
}
