package com.privovio.backend2.ocean.service.api.club

import com.privovio.backend2.ocean.service.api.variable.Article
import com.google.gson.annotations.SerializedName

/**
 * 取得公告 response model
 *
 * @param article 文章內容
 * @param isPinned 是否置頂，若未沒有設置置頂則為 false
 * @param createTime 創建時間
 * @param pinnedTime 置頂時間，未設定置頂則為 null
 */
internal data class AnnouncementResult(
    @SerializedName("Article")
    val article: Article?,
    @SerializedName("IsPinned")
    val isPinned: Boolean?,
    @SerializedName("PinnedTime")
    val pinnedTime: Long?,
    @SerializedName("CreateTime")
    val createTime: Long?
)
