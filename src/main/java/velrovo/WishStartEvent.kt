/*
 * Analytics event sent as "wish_start"; its nested status enum adds a "status" parameter of login
 * or nonlogin.
 */
package velrovo

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

class WishStartEvent : AnalyticsEvent() {
    override fun eventName(): String = "wish_start"

    enum class WishStartStatus(private val status: String): ParamProvider {
        LOGIN("login"),
        /**
         * Sends "nonlogin", not the constant's name.
         */
        NON_LOGIN("nonlogin");

        override fun param(): KeyValuePair<String, String> = KeyValuePair("status", status)
    }
}
