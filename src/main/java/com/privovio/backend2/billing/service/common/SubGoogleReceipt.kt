package com.privovio.backend2.billing.service.common

/**
 * Google Play 訂閱的收據：購買權杖與商品 id
 */
data class SubGoogleReceipt(val token: String, val productId: String)
