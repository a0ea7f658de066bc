/*
 * Analytics event sent as "wish_complete_success"; its nested source enum adds a "from" parameter
 * set to wish or broadcast.
 */
package velrovo

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

class WishCompleteSuccessEvent : AnalyticsEvent() {
    override fun eventName(): String = "wish_complete_success"

    enum class WishCompleteSuccessSource(private val from: String) : ParamProvider {
        WISH("wish"),
        BROADCAST("broadcast");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("from", from)
    }
}
