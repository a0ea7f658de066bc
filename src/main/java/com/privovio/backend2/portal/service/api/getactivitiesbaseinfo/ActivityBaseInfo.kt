/*
 * One activity entry holding a bet count and a CommKey, both nullable.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.google.gson.annotations.SerializedName

data class ActivityBaseInfo(
    @SerializedName("Bets")
    val bets: Int?,
    @SerializedName("CommKey")
    val commKey: String?
)
