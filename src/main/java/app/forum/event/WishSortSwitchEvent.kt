/*
 * Analytics event for switching post sort order, with the sortType parameter taken from the nested
 * enum.
 */
package app.forum.event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * 貼文排序切換統計事件
 */
class WishSortSwitchEvent : AnalyticsEvent() {
    override fun eventName(): String {
        return "forum_wish_sort_switch"
    }

    enum class SortType(private val sortType: String) : ParamProvider {

        //最新
        LATEST("new"),

        //最熱
        POPULAR("hot"),

        //底部
        BOTTOM("bottom");

        /**
         * The codes differ from the constant names: LATEST sends new and POPULAR sends hot.
         */
        override fun param(): KeyValuePair<String, String> {
            return KeyValuePair(
                "sortType",
                sortType
            )
        }
    }
}
