package com.privovio.backend2.cmtalk.service.api

import json.JsonName

/**
 * Media may be null as well as empty, so callers must handle both.
 */
data class TargetMediaListInfo(
    @JsonName("Media")
    val media: List<MediaInfo>?,

    @JsonName("ResponseCode")
    val responseCode: Int?,

    @JsonName("ResponseMsg")
    val responseMessage: String?,

)
