/*
 * Analytics event for a successful wish comment, and its nested enum supplies the enterType
 * parameter value.
 */
package app.forum.event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * 發許願的留言成功統計用的Event
 */
class WishCommentSuccessEvent : AnalyticsEvent() {
    override fun eventName(): String {
        return "forum_wish_comment_success"
    }

    enum class EnterType(private val enterType: String) : ParamProvider {
        // 文章列表
        ARTICLE_LIST("articlelist"),

        // 廣播
        BROADCAST("broadcast"),

        // dynamiclink
        DYNAMIC_LINKS("dynamiclinks");

        /**
         * Pairs the fixed key enterType with the constant's code, so DYNAMIC_LINKS yields
         * dynamiclinks.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair(
                "enterType",
                enterType
            )
        }
    }
}
