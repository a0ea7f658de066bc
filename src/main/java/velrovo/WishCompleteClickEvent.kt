package velrovo

import analytics.AnalyticsEvent
import analytics.ParamProvider
import tuples.KeyValuePair

class WishCompleteClickEvent : AnalyticsEvent() {
    override fun getEventName(): String = "wish_complete_click"

    enum class WishCompleteClickSource(private val from: String) : ParamProvider {
        WISH("wish"),
        BROADCAST("broadcast");

        /**
         * Sent under the "from" key, e.g. BROADCAST gives from=broadcast.
         */
        override fun getParam(): KeyValuePair<String, String> = KeyValuePair("from", from)
    }
}
