/*
 * A start-end pair serialized by Gson under the keys start and end.
 */
package com.privovio.godofwealth2.model.notification.incensestick

import com.google.gson.annotations.SerializedName as JsonName

data class ProhibitTime(
    @JsonName("start")
    val start: Long,
    @JsonName("end")
    val end: Long
)
