package com.privovio.godofwealth2.repository.god.remote.graphql.getmywish

import json.JsonName

data class GetMyWishResponseBody(
    @JsonName("data")
    val data: Data?
) {
    /**
     * Reads the JSON key myWish into wish; every level may be null, and createdAt and updatedAt
     * stay unparsed strings.
     */
    data class Data(
        @JsonName("myWish")
        val wish: Wish?
    ) {
        data class Wish(
            @JsonName("availableEditTime")
            val availableEditTime: Int?,
            @JsonName("content")
            val content: String?,
            @JsonName("createdAt")
            val createdAt: String?,
            @JsonName("id")
            val id: String?,
            @JsonName("isPublished")
            val isPublished: Boolean?,
            @JsonName("updatedAt")
            val updatedAt: String?
        )
    }
}
