package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import com.google.gson.annotations.SerializedName

/**
 * Sent as JSON, with each field named by its SerializedName annotation.
 */
data class PurchaseProductCardRequestBody(
        @SerializedName("giftFromMember")
        val giftFromMember: Int,
        @SerializedName("ownerMemberPk")
        val ownerMemberPk: Int,
        @SerializedName("productSn")
        val productSn: Long
)
