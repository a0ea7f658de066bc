package com.privovio.godofwealth2.repository.god.remote.api.checkpurchaseavailable

import serialization.JsonName

/**
 * 以回應代碼表示會員是否能從 App 內購買的回應主體。
 *
 * @property responseCode 回應代碼
 * @property responseMsg 回應說明
 * @property isSuccess 是否成功
 * @property transactionId 交易編號
 */
data class CheckPurchaseAvailableResponseBody(
    @JsonName("ResponseCode")
    val responseCode: Int?,
    @JsonName("ResponseMsg")
    val responseMsg: String?,
    @JsonName("IsSuccess")
    val isSuccess: Boolean?,
    @JsonName("TransactionId")
    val transactionId: String?
)
