/*
 * Gives the analytics event name for a given index, one name per index, with a fallback name.
 */
package analytics2

import analytics.AnalyticsEvent

class HowToLightUpNormalEventNames(
    val index: Int
): AnalyticsEvent() {

    override fun eventName(): String = when(index) {
        0 -> "how_to_light_up_normal"
        1 -> "almanac_advanced_search_click"
        2 -> "donate_click"
        3 -> "forum_comment_like"
        4 -> "numbers_blessing_enter"
        5 -> "widget_click_fortune"
        6 -> "incense_fanaticism_close"
        7 -> "sticks_start"
        else -> "wish_complete_login_toast_click"
    }
}
