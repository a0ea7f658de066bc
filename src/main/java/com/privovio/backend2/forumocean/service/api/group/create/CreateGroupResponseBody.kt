package com.privovio.backend2.forumocean.service.api.group.create

import json.JsonName

/**
 * group response body
 */
data class CreateGroupResponseBody(
    @JsonName("groupId")
    val groupId: Long?
)
