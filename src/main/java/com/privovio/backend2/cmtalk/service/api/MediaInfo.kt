/*
 * Gson model for one media item, mapping capitalised JSON keys onto properties.
 */
package com.privovio.backend2.cmtalk.service.api

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so Gson leaves any key missing from the JSON as null.
 */
data class MediaInfo(
    @SerializedName("Id")
    val mediaId: Int?,

    @SerializedName("Title")
    val title: String?,

    @SerializedName("Subtitle")
    val subtitle: String?,

    @SerializedName("CreateTime")
    val createTime: Long?,

    @SerializedName("Url")
    val url: String?,

    @SerializedName("ThumbnailUrl")
    val thumbnailUrl: String?,

    @SerializedName("ViewCount")
    val viewCount: Int?,

    @SerializedName("Duration")
    val duration: String?
)
