/*
 * Analytics event for switching between all wishes and the user's own, with the page parameter
 * from the enum.
 */
package app.forum.event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * 許願切換
 */
class WishSwitchEvent : AnalyticsEvent() {
    override fun eventName(): String {
        return "forum_wish_switch"
    }

    enum class WishPage(private val page:String) : ParamProvider {
        ALL("all"),
        MINE("mine");

        /**
         * The key is page, so MINE yields page to mine.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair(
                "page",
                page
            )
        }
    }
}
