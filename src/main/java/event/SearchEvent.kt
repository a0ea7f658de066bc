package event

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * The almanac's keyword search, logged with the keyword that was searched.
 */
class SearchEvent : AnalyticsEvent() {
    override fun eventName(): String = "almanac_quick_search_success"

    class Keyword(private val keyword: String) : ParamProvider {
        override fun param(): KeyValuePair<String, String> = KeyValuePair("keyword", keyword)
    }
}
