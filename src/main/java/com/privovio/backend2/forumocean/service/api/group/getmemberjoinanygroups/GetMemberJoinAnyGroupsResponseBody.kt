package com.privovio.backend2.forumocean.service.api.group.getmemberjoinanygroups

import com.google.gson.annotations.SerializedName

/**
 * 查看會員附屬那些社團 response body
 */
data class GetMemberJoinAnyGroupsResponseBody(
    @SerializedName("isJoin")
    val isJoin: Boolean?
)
