package com.privovio.backend2.forumocean.service.api.group.update

import com.privovio.backend2.forumocean.service.api.variable.request.GroupJoinType
import json.JsonName

/**
 * group request body
 */
data class UpdateGroupRequestBody(
    @JsonName("name")
    val name: String? = null,

    @JsonName("description")
    val description: String? = null,

    @JsonName("imageUrl")
    val imageUrl: String? = null,

    @JsonName("isPublic")
    val isPublic: Boolean? = null,

    @JsonName("searchable")
    val searchable: Boolean? = null,

    @JsonName("joinType")
    val joinType: GroupJoinType? = null
)
