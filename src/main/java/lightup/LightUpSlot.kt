package lightup

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * A lucky-number action on the blessing result page, with the slot of the action that was tapped.
 */
class LightUpSlot : AnalyticsEvent() {
    enum class Slot(private val value: String) : ParamProvider {
        FIRST("1"),
        SECOND("2"),
        THIRD("3"),
        FORTH("4"),
        FIFTH("5"),
        SIXTH("6");

        override fun param(): Pair<String, String> = "slot" to value
    }

    override fun eventName(): String = "lottery_number_slot"
}
