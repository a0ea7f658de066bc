/*
 * Request body holding an app id and a member guid.
 */
package com.privovio.backend2.billing.service.api.isPurchasable

data class IsPurchasableRequestBody(val appId: Int, val memberGuid: String)
