package parameter

import analytics.ParamProvider

/**
 * The member's id as an analytics event parameter.
 */
class MemberId(private val memberId: String) : ParamProvider {
    override fun param(): Pair<String, String> = "member_id" to memberId
}
