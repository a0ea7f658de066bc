/*
 * Gson-mapped classes for a GraphQL response carrying one wish under "myWish", exposed as wish. It
 * has the same wish fields as the limited list but no nested user.
 */
package com.privovio.godofwealth2.repository.god.remote.graphql.getmywish

import com.google.gson.annotations.SerializedName

data class GetMyWishResponseBody(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("myWish")
        val wish: Wish?
    ) {
        /**
         * Timestamps stay raw strings with no date parsing here, and availableEditTime must be a
         * whole JSON number to fit Int.
         */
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
            val updatedAt: String?
        )
    }
}
