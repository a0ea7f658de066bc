package com.privovio.godofwealth2.repository.god.remote.api.checkpurchaseavailable

import com.google.gson.annotations.SerializedName

/**
 * 以回應代碼表示會員是否能從 App 內購買的回應主體。
 *
 * @property responseCode 回應代碼
 * @property responseMsg 回應說明
 * @property isSuccess 是否成功
 * @property transactionId 交易編號
 */
data class CheckPurchaseAvailableResponseBody(
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ResponseMsg")
    val responseMsg: String?,
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("TransactionId")
    val transactionId: String?
)
