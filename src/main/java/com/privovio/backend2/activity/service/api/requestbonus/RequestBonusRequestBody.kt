package com.privovio.backend2.activity.service.api.requestbonus

import json.JsonName

/**
 * Each property is tagged with its JsonName key, e.g. appId as AppId.
 */
data class RequestBonusRequestBody(
    @JsonName("AppId")
    val appId: Int,
    @JsonName("Guid")
    val guid: String,
    @JsonName("ReferrerId")
    val referrerId: Long,
    @JsonName("EventId")
    val eventId: Long
)
