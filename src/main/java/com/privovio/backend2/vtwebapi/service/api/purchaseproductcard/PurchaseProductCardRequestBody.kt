package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import json.JsonName

/**
 * Sent as JSON, with each field named by its JsonName annotation.
 */
data class PurchaseProductCardRequestBody(
        @JsonName("giftFromMember")
        val giftFromMember: Int,
        @JsonName("ownerMemberPk")
        val ownerMemberPk: Int,
        @JsonName("productSn")
        val productSn: Long
)
