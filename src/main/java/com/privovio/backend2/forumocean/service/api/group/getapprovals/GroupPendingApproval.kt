package com.privovio.backend2.forumocean.service.api.group.getapprovals

import json.JsonName

/**
 * Every field is nullable, so callers must handle each value being null.
 */
data class GroupPendingApproval(
    @JsonName("memberId")
    val memberId: Long?,

    @JsonName("createTimestamp")
    val createTimestamp: Long?,

    @JsonName("reason")
    val reason: String?
)
