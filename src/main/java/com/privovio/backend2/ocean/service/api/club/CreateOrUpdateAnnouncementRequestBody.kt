package com.privovio.backend2.ocean.service.api.club

import com.google.gson.annotations.SerializedName

/**
 * 建立或更新公告
 *
 * @param articleId 文章 ID
 * @param isPinned 是否置頂，要置頂為 true，不置頂為 false
 * @param appId 設定一般
 * @param guid 產生的唯一 code
 */
internal data class CreateOrUpdateAnnouncementRequestBody(
    @SerializedName("ArticleId")
    val articleId: Long,
    @SerializedName("IsPinned")
    val isPinned: Boolean,
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String
)
