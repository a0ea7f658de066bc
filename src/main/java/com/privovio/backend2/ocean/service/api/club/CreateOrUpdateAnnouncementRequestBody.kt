package com.privovio.backend2.ocean.service.api.club

import json.JsonName

/**
 * 建立或更新公告
 *
 * @param articleId 文章 ID
 * @param isPinned 是否置頂，要置頂為 true，不置頂為 false
 * @param appId 設定一般
 * @param guid 產生的唯一 code
 */
internal data class CreateOrUpdateAnnouncementRequestBody(
    @JsonName("ArticleId")
    val articleId: Long,
    @JsonName("IsPinned")
    val isPinned: Boolean,
    @JsonName("AppId")
    val appId: Int,
    @JsonName("Guid")
    val guid: String
)
