package com.privovio.godofwealth2.repository.god.remote.api.returnwish

import json.JsonName

/**
 * Mapping goes by the JsonName keys, so nickname and created_at differ from property names.
 */
class GetReturnWishResponseBody(
    @JsonName("id")
    val id: Int?,
    @JsonName("content")
    val content: String?,
    @JsonName("is_published")
    val is_published: Boolean?,
    @JsonName("user")
    val user: String?,
    @JsonName("nickname")
    val nickName: String?,
    @JsonName("created_at")
    val createdTime: String?
)
