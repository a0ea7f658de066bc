/*
 * Gson-mapped classes for a GraphQL response that lists wishes. The top-level data holds a list
 * read from the "limitedWishes" key, and each wish carries a nested author. Every field is
 * nullable, so a missing or null JSON value leaves null in its place.
 */
package com.privovio.godofwealth2.repository.god.remote.graphql.getlimitwishes

import com.google.gson.annotations.SerializedName

data class GetLimitWishesResponseBody(
    @SerializedName("data")
    val data: Data?
) {
    /**
     * Gson fills wishes from the "limitedWishes" key, so renaming the property leaves the mapping
     * unchanged as long as the annotation stays.
     */
    data class Data(
        @SerializedName("limitedWishes")
        val wishes: List<Wish>?
    ) {
        data class Wish(
            @SerializedName("availableEditTime")
            val availableEditTime: Int?,
            @SerializedName("content")
            val content: String?,
            @SerializedName("createdAt")
            val createdAt: String?,
            @SerializedName("id")
            val id: String?,
            @SerializedName("isPublished")
            val isPublished: Boolean?,
            @SerializedName("updatedAt")
            val updatedAt: String?,
            @SerializedName("user")
            val user: User?
        ) {
            /**
             * Only the author's first name and id are mapped; Gson skips any other user keys.
             */
            data class User(
                @SerializedName("firstName")
                val firstName: String?,
                @SerializedName("id")
                val id: String?
            )
        }
    }
}
