/*
 * Pairs a member id with a GroupPositionInfo, which Gson maps from the memberId and position keys.
 */
package com.privovio.backend2.forumocean.service.api.group.getmember

import com.privovio.backend2.forumocean.service.api.variable.response.GroupPositionInfo
import com.google.gson.annotations.SerializedName

/**
 * Either field may be null, so callers must check it before use.
 */
data class GroupMember(
    @SerializedName("memberId")
    val memberId: Long?,

    @SerializedName("position")
    val position: GroupPositionInfo?
)
