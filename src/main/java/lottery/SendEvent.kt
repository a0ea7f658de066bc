package lottery

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * The lucky numbers sent from the number selection, with which sending it was.
 */
class SendEvent : AnalyticsEvent() {
    enum class SendType(private val value: String) : ParamProvider {
        FIRST_SEND("first_send");

        override fun param(): Pair<String, String> = "type" to value
    }

    override fun eventName(): String = "numbers_send"
}
