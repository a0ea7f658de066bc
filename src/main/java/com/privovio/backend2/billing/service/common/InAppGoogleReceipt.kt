package com.privovio.backend2.billing.service.common

/**
 * Google Play 一次性商品的收據：購買權杖與商品 id
 */
data class InAppGoogleReceipt(val token: String, val productId: String)
