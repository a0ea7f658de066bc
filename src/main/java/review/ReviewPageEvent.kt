package review

import analytics.AnalyticsEvent
import analytics.ParamProvider

/**
 * Reported as "review_page", with the parameters that its two providers give.
 */
class ReviewPageEvent : AnalyticsEvent() {
    override fun eventName(): String = "review_page"

    interface Param : ParamProvider

    interface ExtraParam : ParamProvider
}
