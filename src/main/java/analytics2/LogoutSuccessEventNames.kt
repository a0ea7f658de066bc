/*
 * Gives the analytics event name for a given index, one name per index.
 */
package analytics2

import analytics.AnalyticsEvent

class LogoutSuccessEventNames(
        val index: Int
) : AnalyticsEvent() {

    override fun eventName(): String = when (index) {
        0 -> "logout_success"
        1 -> "ceremony_incense"
        2 -> "fortune_change"
        3 -> "forum_wish_post_click"
        4 -> "rich_book_FAQ"
        5 -> "worship_music"
        6 -> "incense_fanaticism_score"
        7 -> "nonwish_broadcast"
        else -> "wish_enter"
    }
}
