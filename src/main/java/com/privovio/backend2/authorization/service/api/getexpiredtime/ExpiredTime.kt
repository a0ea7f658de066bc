package com.privovio.backend2.authorization.service.api.getexpiredtime

import com.google.gson.annotations.SerializedName

/**
 * 權限的到期時間與伺服器現在時間(epoch 毫秒)
 */
data class ExpiredTime(
    @SerializedName("expiredTime")
    val expiredTime: Long?,
    @SerializedName("serverTime")
    val serverTime: Long?
)
