package com.privovio.backend2.forumocean.service.api.group.getmember

import com.privovio.backend2.forumocean.service.api.variable.response.GroupPositionInfo
import json.JsonName

/**
 * Both fields are nullable; check memberId and position before use.
 */
data class GroupMember(
    @JsonName("memberId")
    val memberId: Long?,

    @JsonName("position")
    val position: GroupPositionInfo?
)
