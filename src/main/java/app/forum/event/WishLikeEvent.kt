/*
 * Analytics event for liking a wish, with the nested enum providing the enterType parameter.
 */
package app.forum.event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * 許願likes
 */
class WishLikeEvent : AnalyticsEvent() {
    override fun eventName(): String {
        return "forum_wish_like"
    }

    enum class LikeEnterType(private val enterType: String) : ParamProvider {
        POST("post"),//許願貼文
        COMMENT("comment"),//許願貼文回應
        BROADCAST("broadcast"),//廣播
        DYNAMIC_LINKS("dynamiclinks");


        /**
         * Uses the same enterType key as the comment success event, so COMMENT yields the pair
         * enterType to comment.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair(
                "enterType",
                enterType
            )
        }
    }
}
