package review

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * Reported as "review_detail", with the parameter that its provider gives.
 */
class ReviewDetailEvent : AnalyticsEvent() {
    override fun eventName(): String = "review_detail"

    interface Param : ParamProvider
}
