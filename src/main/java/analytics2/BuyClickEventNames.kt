/*
 * Gives the analytics event name for a given index, one name per index.
 */
package analytics2

import analytics.AnalyticsEvent

class BuyClickEventNames(
    val index: Int
) : AnalyticsEvent() {

    override fun eventName(): String = when(index) {
        0 -> "buy_click"
        1 -> "system_music"
        2 -> "ceremony_start"
        3 -> "fortune_new"
        4 -> "light_edit"
        5 -> "rich_book_login_flower_success"
        6 -> "rolling_start"
        7 -> "sticks_enter"
        else -> "wish_complete_broadcast"
    }
}
