/*
 * Describes one pending group approval that Gson maps from the memberId, createTimestamp and
 * reason keys.
 */
package com.privovio.backend2.forumocean.service.api.group.getapprovals

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON leaves that field null.
 */
data class GroupPendingApproval(
    @SerializedName("memberId")
    val memberId: Long?,

    @SerializedName("createTimestamp")
    val createTimestamp: Long?,

    @SerializedName("reason")
    val reason: String?
)
