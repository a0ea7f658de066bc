/*
 * Analytics event for a successfully sent post, with the nested enum giving the postWay parameter.
 */
package app.forum.event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * 貼文發送成功統計
 */
class WishPostSuccessEvent : AnalyticsEvent() {
    override fun eventName(): String {
        return "forum_wish_post_success"
    }

    enum class PostWay(private val postWay: String) : ParamProvider {
        FORUM("forum"),
        WISH("wish"),
        CEREMONY("ceremony");

        /**
         * The key is postWay, so CEREMONY yields postWay to ceremony.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair(
                "postWay",
                postWay
            )
        }
    }
}
