package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import fj.b_2

/**
 * Only appId is sent, unlike the forecast request, which also needs commKey and guid.
 */
data class GetActivitiesBaseInfoRequestBody(
    @b_2("AppId")
    val appId: Int
)
