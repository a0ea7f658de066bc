/*
 * Gives the analytics event name for a given index, one name per index.
 */
package analytics2

import analytics.AnalyticsEvent

class BuyClickWindowEventNames(val index: Int): AnalyticsEvent() {

    override fun eventName(): String = when(index) {
        0 -> "buy_click_window"
        1 -> "system_set"
        2 -> "ceremony_sticks"
        3 -> "fortune_share_unlock"
        4 -> "nonlight_broadcast"
        5 -> "rich_book_login_incense_success"
        6 -> "incense_again"
        7 -> "sticks_exit"
        else -> "wish_complete_broadcast_click"
    }
}
