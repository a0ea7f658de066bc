/*
 * Defines the analytics event almanac_calendar_switch, whose Mode supplies the "mode" parameter.
 */
package calendarlog

import analytics.AnalyticsEvent
import analytics.ParamProvider
import common.KeyValuePair

/**
 * The almanac switched between its month and week calendars.
 */
class CalendarSwitchEvent : AnalyticsEvent() {
    override fun eventName(): String = "almanac_calendar_switch"

    enum class Mode(private val mode: String) : ParamProvider {
        MOON_TO_WEEK("moon_to_week"),
        WEEK_TO_MOON("week_to_moon");

        /**
         * For example, MOON_TO_WEEK yields ("mode", "moon_to_week").
         */
        override fun param(): KeyValuePair<String, String> = KeyValuePair("mode", mode)
    }
}
