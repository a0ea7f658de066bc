package period

import analytics.ParamProvider

/**
 * The day of the daily fortune's tab, as an analytics event parameter.
 */
enum class DayType(private val day: String) : ParamProvider {
    TODAY("today"),
    TOMORROW("tomorrow"),
    ;

    override fun param(): Pair<String, String> = "day" to day
}
