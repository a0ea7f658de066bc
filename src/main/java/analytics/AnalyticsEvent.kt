/*
 * Maps an integer type code to a tracking event name. The companion object adds one event whose
 * name is fixed and does not depend on the code.
 */
package analytics

import tracking.TrackingEvent

open class AnalyticsEvent(val type: Int = -1) : TrackingEvent() {
    override fun eventName(): String {
        // Codes 0 to 8 pick their own names. Any other code, including the default -1, falls
        // through to "wish_success".
        return when (type) {
            0 -> "tab"
            1 -> "system_message"
            2 -> "ceremony_login_success"
            3 -> "fortune_more"
            4 -> "light_click"
            5 -> "rich_book_login_click"
            6 -> "rolling_exit"
            7 -> "sticks_again"
            8 -> "wish_click"
            else -> "wish_success"
        }
    }

    companion object {
        /** The fortune day page scrolled to its end. */
        val Scroll_TaiwanDivine_ScrollToEnd = object : AnalyticsEvent() {
            override fun eventName() = "Scroll_TaiwanDivine_ScrollToEnd"
        }
    }
}
