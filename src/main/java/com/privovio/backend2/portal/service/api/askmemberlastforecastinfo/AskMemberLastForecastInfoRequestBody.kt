package com.privovio.backend2.portal.service.api.askmemberlastforecastinfo

import fj.b_2

/**
 * All three fields are non-null, so every request must supply them.
 */
data class AskMemberLastForecastInfoRequestBody(
    @b_2("AppId")
    val appId: Int,
    @b_2("CommKey")
    val commKey: String,
    @b_2("Guid")
    val guid: String
)
