package com.privovio.backend2.activity.service.api.requestbonus

import com.google.gson.annotations.SerializedName

/**
 * Each property is tagged with its SerializedName key, e.g. appId as AppId.
 */
data class RequestBonusRequestBody(
    @SerializedName("AppId")
    val appId: Int,
    @SerializedName("Guid")
    val guid: String,
    @SerializedName("ReferrerId")
    val referrerId: Long,
    @SerializedName("EventId")
    val eventId: Long
)
