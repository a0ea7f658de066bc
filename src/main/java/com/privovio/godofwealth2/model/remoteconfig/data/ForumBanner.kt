package com.privovio.godofwealth2.model.remoteconfig.data

import fj.b_2

/**
 * articleId is read from the JSON key "postId", not "articleId".
 */
data class ForumBanner(
    @b_2("isHidden")
    val isHidden: Boolean?,
    @b_2("imageUrl")
    val imageUrl: String?,
    @b_2("postId")
    val articleId: String?,
    @b_2("shareText")
    val shareText: String?,
    @b_2("shareLink")

    val shareLink: String?
)
