/*
 * Gives the analytics event name for a given index, one name per index.
 */
package analytics2

import analytics.AnalyticsEvent

class BuySuccessEventNames(
    val index: Int
): AnalyticsEvent() {

    override fun eventName(): String = when(index) {
        0 -> "buy_success"
        1 -> "system_sound"
        2 -> "ceremony_wish"
        3 -> "fortune_share_unlock_click"
        4 -> "nonlight_broadcast_click"
        5 -> "rich_book_login_success"
        6 -> "incense_enter"
        7 -> "sticks_explain"
        else -> "wish_complete_login_toast"
    }
}
