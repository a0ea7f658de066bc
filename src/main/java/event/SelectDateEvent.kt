package event

import analytics.AnalyticsEvent

/**
 * A day tapped on the almanac's calendar, with its year, month and day.
 */
class SelectDateEvent : AnalyticsEvent() {
    class Params(val year: Int, val month: Int, val day: Int)

    fun addParams(params: Params) {
        this.params["year"] = params.year.toString()
        this.params["month"] = params.month.toString()
        this.params["day"] = params.day.toString()
    }

    override fun eventName(): String = "almanac_select_date"
}
