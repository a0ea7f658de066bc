/*
 * Request body holding an app id and a member guid.
 */
package com.privovio.backend2.billing.service.api.getproductinfo

data class GetProductInfoRequestBody(val appId: Int, val memberGuid: String)
