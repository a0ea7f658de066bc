/*
 * Gives the analytics event name for a given index, one name per index.
 */
package analytics2

import analytics.AnalyticsEvent

class ShareEventNames(
        val index: Int
) : AnalyticsEvent() {

    override fun eventName(): String = when (index) {
        0 -> "share"
        1 -> "ceremony_login_skip"
        2 -> "fortune_lock"
        3 -> "forum_wish_share_success"
        4 -> "rich_book_incense"
        5 -> "rolling_enter"
        6 -> "incense_start"
        7 -> "wish_again"
        else -> "wish_login_success"
    }
}
