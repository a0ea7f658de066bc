package taskboardlog

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * The task board was opened, with where it was opened from.
 */
class TaskBoardEventNames : AnalyticsEvent() {
    override fun eventName(): String = "rich_book_enter"

    enum class Source(private val from: String) : ParamProvider {
        BROADCAST("broadcast"),
        WORSHIP("worship");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("from", from)
    }
}
