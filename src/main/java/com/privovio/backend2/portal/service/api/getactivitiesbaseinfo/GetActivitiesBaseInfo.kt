package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import fj.b_2

/**
 * A null list is a separate case from an empty one, and callers must check both.
 */
data class GetActivitiesBaseInfo(
    @b_2("ActivityBaseInfoList")
    val activityBaseInfoList: List<ActivityBaseInfo>?
)
