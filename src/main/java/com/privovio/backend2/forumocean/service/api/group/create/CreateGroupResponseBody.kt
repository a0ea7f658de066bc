package com.privovio.backend2.forumocean.service.api.group.create

import com.google.gson.annotations.SerializedName

/**
 * group response body
 */
data class CreateGroupResponseBody(
    @SerializedName("groupId")
    val groupId: Long?
)
