package event

import analytics.AnalyticsEvent
import parameter.MemberGuid
import parameter.MemberId

/**
 * A member logged in, with the login method and the member's id and guid.
 */
class LoginEvent(method: String, memberId: MemberId, memberGuid: MemberGuid) : AnalyticsEvent() {
    init {
        params["method"] = method
        addParamProvider(memberId)
        addParamProvider(memberGuid)
    }

    override fun eventName(): String = "login"
}
