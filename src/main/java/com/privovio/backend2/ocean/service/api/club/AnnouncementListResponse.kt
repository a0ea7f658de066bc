package com.privovio.backend2.ocean.service.api.club

import json.JsonName

/**
 * 取得公告 response
 *
 * @param list 公告列表
 */
internal data class AnnouncementListResponse(
    @JsonName("Announcements")
    val list: List<AnnouncementResult>?
)
