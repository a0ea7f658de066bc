package review

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * Reported as "review_result", with the parameter that its provider gives.
 */
class ReviewResultEvent : AnalyticsEvent() {
    override fun eventName(): String = "review_result"

    interface Param : ParamProvider
}
