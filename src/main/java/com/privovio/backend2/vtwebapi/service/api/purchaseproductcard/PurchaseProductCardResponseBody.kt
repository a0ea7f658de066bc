/*
 * Gson response model carrying the long instanceSn read from the JSON key instanceSn.
 */
package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import com.google.gson.annotations.SerializedName

data class PurchaseProductCardResponseBody(
        @SerializedName("instanceSn")
        val instanceSn: Long
)
