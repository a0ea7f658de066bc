/*
 * Gson maps a remote-config notice into title, subtitle (key "sub_title"), content URL and date;
 * every field is nullable, so absent keys stay null.
 */
package com.privovio.godofwealth2.model.remoteconfig.data

import com.google.gson.annotations.SerializedName

data class DonateMessage(
    @SerializedName("title")
    val title: String?, // 維護公告
    @SerializedName("sub_title")
    val subtitle: String?,
    @SerializedName("content_url")
    val contentUrl: String?,
    @SerializedName("date")

    val date: String?
)
