/*
 * Plain response holding the activity entries, or null when the key is absent.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.google.gson.annotations.SerializedName

data class GetActivitiesBaseInfo(
    @SerializedName("ActivityBaseInfoList")
    val activityBaseInfoList: List<ActivityBaseInfo>?
)
