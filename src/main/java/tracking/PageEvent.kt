package tracking

import params.ScreenKeys
import parameter.MemberGuid
import parameter.MemberId

/**
 * A login library page was passed (a password set), with the page and the member's id and guid.
 */
class PageEvent(screen: ScreenKeys, memberId: MemberId, memberGuid: MemberGuid) : TrackingEvent() {
    init {
        addParamProvider(screen)
        addParamProvider(memberId)
        addParamProvider(memberGuid)
    }

    override fun eventName(): String = "screen_view"
}
