package provider

import login2.MemberAccountInfo
import login2.MemberProfileInfo

/**
 * Reads the member's account details and profile from the services.
 */
interface MemberProfileProvider {

    suspend fun getCellPhoneAccountInfo(): Result<MemberAccountInfo>

    suspend fun getMemberProfileFromService(): Result<MemberProfileInfo>
}
