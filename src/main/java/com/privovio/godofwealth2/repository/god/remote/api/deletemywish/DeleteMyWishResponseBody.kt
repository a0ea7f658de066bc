package com.privovio.godofwealth2.repository.god.remote.api.deletemywish

import serialization.JsonName

/**
 * 刪除願望清單資訊的回應主體。
 */
data class DeleteMyWishResponseBody(
    @JsonName("data")
    val data: String?
)
