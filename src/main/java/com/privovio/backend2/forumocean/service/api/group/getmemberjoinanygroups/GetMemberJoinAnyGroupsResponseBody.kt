package com.privovio.backend2.forumocean.service.api.group.getmemberjoinanygroups

import json.JsonName

/**
 * 查看會員附屬那些社團 response body
 */
data class GetMemberJoinAnyGroupsResponseBody(
    @JsonName("isJoin")
    val isJoin: Boolean?
)
