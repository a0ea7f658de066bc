package event

import analytics.AnalyticsEvent
import parameter.MemberGuid
import parameter.MemberId

/**
 * A new member signed up, with the sign-up method and the member's id and guid.
 */
class RegisterEvent(method: String, memberId: MemberId, memberGuid: MemberGuid) : AnalyticsEvent() {
    init {
        params["method"] = method
        addParamProvider(memberId)
        addParamProvider(memberGuid)
    }

    override fun eventName(): String = "sign_up"
}
