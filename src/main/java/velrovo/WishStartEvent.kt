package velrovo

import analytics.AnalyticsEvent
import analytics.ParamProvider
import tuples.KeyValuePair

class WishStartEvent : AnalyticsEvent() {
    override fun getEventName(): String = "wish_start"

    enum class WishStartStatus(private val status: String): ParamProvider {
        LOGIN("login"),
        NON_LOGIN("nonlogin");

        /**
         * Sent under the "status" key; NON_LOGIN sends "nonlogin", with no underscore.
         */
        override fun getParam(): KeyValuePair<String, String> = KeyValuePair("status", status)
    }
}
