package review

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * Reported as "review", with the parameters that its two providers give.
 */
class ReviewEvent : AnalyticsEvent() {
    override fun eventName(): String = "review"

    interface Param : ParamProvider

    interface ExtraParam : ParamProvider
}
