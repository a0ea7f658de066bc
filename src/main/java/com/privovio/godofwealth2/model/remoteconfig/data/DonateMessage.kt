package com.privovio.godofwealth2.model.remoteconfig.data

import fj.b_2

/**
 * Every field is nullable, so callers must handle any missing value.
 */
data class DonateMessage(
    @b_2("title")
    val title: String?, // 維護公告
    @b_2("sub_title")
    val subtitle: String?,
    @b_2("content_url")
    val contentUrl: String?,
    @b_2("date")

    val date: String?
)
