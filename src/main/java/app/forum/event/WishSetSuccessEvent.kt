/*
 * Analytics event for successfully setting the overall wish, using the same action key and values
 * as the click event.
 */
package app.forum.event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * 「設定我的總願」成功的統計
 */
class WishSetSuccessEvent : AnalyticsEvent() {
    override fun eventName(): String {
        return "forum_wish_set_success"
    }

    enum class SetSuccessAction(private val action: String) : ParamProvider {
        POST("post"),
        COMMENT("comment");

        /**
         * The key is action, so COMMENT yields action to comment.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair(
                "action",
                action
            )
        }
    }
}
