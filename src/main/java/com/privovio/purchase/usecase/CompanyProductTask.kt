package com.privovio.purchase.usecase

import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation

/**
 * 從資訊後端取得商品資料
 */
internal suspend fun BillingUseCaseImpl.companyProductTask(): Result<List<ProductInformation>> {
    // The platform code is the last path segment. Plain concatenation adds no separator, so the
    // API host must end with "/".
    val url =
        billingService.getSession().getApiHost() + "PurchaseService/CommonMethod/ProductsInfo/" + billingService.getSession().serverConfig.platform.code
    return billingService.getProductInfo(url = url)
}
