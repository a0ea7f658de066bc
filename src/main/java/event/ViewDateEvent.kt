package event

import analytics.AnalyticsEvent

/**
 * A date picked in the almanac's date picker, with its year, month (zero-based) and day.
 */
class ViewDateEvent : AnalyticsEvent() {
    class ViewDateEventParams(val year: Int, val month: Int, val day: Int)

    fun setParams(params: ViewDateEventParams) {
        this.params["year"] = params.year.toString()
        this.params["month"] = params.month.toString()
        this.params["day"] = params.day.toString()
    }

    override fun eventName(): String = "almanac_view_date"
}
