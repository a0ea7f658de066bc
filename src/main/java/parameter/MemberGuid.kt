package parameter

import analytics.ParamProvider

/**
 * The member's guid as an analytics event parameter.
 */
class MemberGuid(private val memberGuid: String) : ParamProvider {
    override fun param(): Pair<String, String> = "member_guid" to memberGuid
}
