/*
 * Nullable purchase flag, so a missing key reads as null rather than false.
 */
package com.privovio.backend2.billing.service.api.isPurchasable

data class IsPurchasableResponseBody(val isPurchasable: Boolean?)
