package almanacevent

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * The almanac search's switch between good days and bad days, with its direction.
 */
class AlmanacSwitchEvent : AnalyticsEvent() {
    enum class Direction(val value: String) : ParamProvider {
        GOOD_TO_BAD("good_to_bad"),
        BAD_TO_GOOD("bad_to_good");

        override fun param(): Pair<String, String> = "direction" to value
    }

    fun putParameter(direction: Direction) = addParamProvider(direction)

    override fun eventName(): String = "almanac_search_switch"
}
