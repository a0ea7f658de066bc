package com.privovio.backend2.ocean.service.api.club

import com.google.gson.annotations.SerializedName

/**
 * 取得公告 response
 *
 * @param list 公告列表
 */
internal data class AnnouncementListResponse(
    @SerializedName("Announcements")
    val list: List<AnnouncementResult>?
)
