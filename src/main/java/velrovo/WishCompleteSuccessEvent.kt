package velrovo

import analytics.AnalyticsEvent
import analytics.ParamProvider
import tuples.KeyValuePair

class WishCompleteSuccessEvent : AnalyticsEvent() {
    override fun getEventName(): String = "wish_complete_success"

    enum class WishCompleteSuccessSource(private val from: String) : ParamProvider {
        WISH("wish"),
        BROADCAST("broadcast");

        /**
         * Same "from" key and values as WishCompleteClickSource, e.g. WISH gives from=wish.
         */
        override fun getParam(): KeyValuePair<String, String> = KeyValuePair("from", from)
    }
}
