/*
 * Gson-mapped forum banner from remote config, with nullable fields.
 */
package com.privovio.godofwealth2.model.remoteconfig.data

import com.google.gson.annotations.SerializedName

data class ForumBanner(
    @SerializedName("isHidden")
    val isHidden: Boolean?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("postId")
    val articleId: String?,
    @SerializedName("shareText")
    val shareText: String?,
    @SerializedName("shareLink")

    val shareLink: String?
)
