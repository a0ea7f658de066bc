package com.privovio.backend2.cmtalk.service.api

import json.JsonName

/**
 * All fields are nullable, so any of them may be null when read from a response.
 */
data class MediaInfo(
    @JsonName("Id")
    val mediaId: Int?,

    @JsonName("Title")
    val title: String?,

    @JsonName("Subtitle")
    val subtitle: String?,

    @JsonName("CreateTime")
    val createTime: Long?,

    @JsonName("Url")
    val url: String?,

    @JsonName("ThumbnailUrl")
    val thumbnailUrl: String?,

    @JsonName("ViewCount")
    val viewCount: Int?,

    @JsonName("Duration")
    val duration: String?
)
