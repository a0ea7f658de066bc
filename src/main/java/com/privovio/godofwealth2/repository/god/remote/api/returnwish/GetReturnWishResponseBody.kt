/*
 * Maps one GetReturnWish reply record from JSON, with every field nullable; SerializedName binds
 * the keys nickname and created_at to nickName and createdTime.
 */
package com.privovio.godofwealth2.repository.god.remote.api.returnwish

import com.google.gson.annotations.SerializedName

class GetReturnWishResponseBody(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("is_published")
    val is_published: Boolean?,
    @SerializedName("user")
    val user: String?,
    @SerializedName("nickname")
    val nickName: String?,
    @SerializedName("created_at")
    val createdTime: String?
)
