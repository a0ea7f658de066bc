/*
 * Keeps the member profile in memory and merges in data from login or from the provider's
 * member-info and cellphone-account calls. Each change builds a modified copy and assigns it under
 * the mutex, so concurrent updates through these methods don't drop each other's fields. The
 * volatile field lets readers see the latest copy without locking.
 */
package com.privovio.loginlibrary.module.manager

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import login2.MemberProfileData
import provider.MemberProfileProvider

class MemberProfileManager(
    private val memberProfileProvider: MemberProfileProvider,
) {

    @Volatile
    var memberProfile: MemberProfileData = MemberProfileData()
    private val mutex = Mutex()

    suspend fun updateFromLogin(
        memberPk: Int
    ): Result<MemberProfileData> {
        mutex.withLock {
            memberProfile = memberProfile.copy(
                memberPk = memberPk
            )
            return Result.success(memberProfile)
        }
    }

    suspend fun getMemberProfileFromService(): Result<MemberProfileData> {
        // A provider failure is returned as is, and the stored profile is left unchanged.
        memberProfileProvider.getMemberProfileFromService().let { result ->
            val memberInfo = result.getOrElse { throwable ->
                return Result.failure(throwable)
            }
            // Exceptions thrown during the merge become a failure Result instead of propagating.
            return runCatching {
                mutex.withLock {
                    memberProfile = memberProfile.withMemberInfo(memberInfo)
                    memberProfile
                }
            }
        }
    }

    suspend fun getCellPhoneAccountInfo(): Result<MemberProfileData> {
        memberProfileProvider.getCellPhoneAccountInfo().let { result ->
            val cellphoneAccount = result.getOrElse { throwable ->
                return Result.failure(throwable)
            }
            return runCatching {
                mutex.withLock {
                    memberProfile = memberProfile.withCellphoneAccount(cellphoneAccount)
                    memberProfile
                }
            }
        }
    }
}
