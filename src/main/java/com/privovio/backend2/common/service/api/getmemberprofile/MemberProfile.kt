package com.privovio.backend2.common.service.api.getmemberprofile

import com.privovio.backend2.base.model.response.error.CMoneyError

/**
 * The member's profile; each field may be absent, and the error is set when the server refuses.
 */
data class MemberProfile(
    val channelId: Long?,
    val nickName: String?,
    val email: String?,
    val imagePath: String?,
    val hasBindedFb: Boolean?,
    val isUseFbImage: Boolean?,
    val fBImage: String?,
    val channelImage: String?
) : CMoneyError()
