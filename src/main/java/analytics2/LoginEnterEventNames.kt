/*
 * Gives the analytics event name for a given index, one name per index, with a fallback name.
 */
package analytics2

import analytics.AnalyticsEvent

class LoginEnterEventNames(
    val index: Int
): AnalyticsEvent() {

    override fun eventName(): String = when(index) {
        0 -> "login_enter"
        1 -> "almanac_quick_search_success"
        2 -> "present_flowers_change_click"
        3 -> "forum_wish_dynamiclinks"
        4 -> "numbers_blessing_start"
        5 -> "worship_icon"
        6 -> "incense_fanaticism_mail"
        7 -> "sticks_share_unlock_click"
        else -> "wish_complete_toast"
    }
}
