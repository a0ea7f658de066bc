package com.privovio.backend2.billing.service.api.getproductinfo

/**
 * 後端的商品資料，以 productId 對上 Google 的商品
 */
data class ProductInformation(val productId: String)
