package com.privovio.godofwealth2.repository.god.remote.api.checkpurchaseavailable

import com.google.gson.annotations.SerializedName

/**
 * 檢查會員是否可以從應用程式內購物的請求主體。
 *
 * @property device 向資訊提供處發送交易的行動裝置。
 */
data class CheckPurchaseAvailableRequestBody(
    @SerializedName("device")
    val device: String
)
