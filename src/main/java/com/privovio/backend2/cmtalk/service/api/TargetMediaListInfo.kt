/*
 * Gson model for a media list response: the items plus the server's response code and message.
 */
package com.privovio.backend2.cmtalk.service.api

import com.google.gson.annotations.SerializedName

data class TargetMediaListInfo(
    @SerializedName("Media")
    val media: List<MediaInfo>?,

    @SerializedName("ResponseCode")
    val responseCode: Int?,

    @SerializedName("ResponseMsg")
    val responseMessage: String?,

)
