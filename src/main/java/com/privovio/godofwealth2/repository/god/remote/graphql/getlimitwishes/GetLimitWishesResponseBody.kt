package com.privovio.godofwealth2.repository.god.remote.graphql.getlimitwishes

import json.JsonName

/**
 * Every field is nullable, so callers must null-check each level, from data down to user.
 */
data class GetLimitWishesResponseBody(
    @JsonName("data")
    val data: Data?
) {
    /**
     * Reads the JSON key limitedWishes into wishes; search by the annotation value, not the
     * property name.
     */
    data class Data(
        @JsonName("limitedWishes")
        val wishes: List<Wish>?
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
            val updatedAt: String?,
            @JsonName("user")
            val user: User?
        ) {
            data class User(
                @JsonName("firstName")
                val firstName: String?,
                @JsonName("id")
                val id: String?
            )
        }
    }
}
