package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import json.JsonName

/**
 * Holds instanceSn, read from the response JSON field of the same name.
 */
data class PurchaseProductCardResponseBody(
        @JsonName("instanceSn")
        val instanceSn: Long
)
