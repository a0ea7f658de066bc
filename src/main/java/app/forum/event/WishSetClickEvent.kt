/*
 * Analytics event for tapping to set the overall wish, with an action parameter from the nested
 * enum.
 */
package app.forum.event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * 點選「設定我的總願」的統計
 */
class WishSetClickEvent : AnalyticsEvent() {
    override fun eventName(): String {
        return "forum_wish_set_click"
    }

    enum class SetClickAction(private val action: String) : ParamProvider {
        POST("post"),
        COMMENT("comment");

        /**
         * The key is action, so POST yields action to post.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair(
                "action",
                action
            )
        }
    }
}
