package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import fj.b_2

/**
 * Both fields are nullable, so bets or commKey may be missing.
 */
data class ActivityBaseInfo(
    @b_2("Bets")
    val bets: Int?,
    @b_2("CommKey")
    val commKey: String?
)
