/*
 * Gives the analytics event name for a given index, one name per index, with a fallback name.
 */
package analytics2

import analytics.AnalyticsEvent

class HowToLightUpVipEventNames(
    val index: Int
) : AnalyticsEvent() {

    override fun eventName(): String = when(index) {
        0 -> "how_to_light_up_vip"
        1 -> "almanac_quick_search_click"
        2 -> "donate_enter"
        3 -> "forum_wish_comment_click"
        4 -> "numbers_blessing_incense"
        5 -> "widget_add_fortune"
        6 -> "incense_fanaticism_light"
        7 -> "sticks_share_unlock"
        else -> "wish_complete_login_toast_success"
    }
}
