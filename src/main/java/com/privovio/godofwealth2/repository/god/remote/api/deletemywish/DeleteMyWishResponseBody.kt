package com.privovio.godofwealth2.repository.god.remote.api.deletemywish

import com.google.gson.annotations.SerializedName

/**
 * 刪除願望清單資訊的回應主體。
 */
data class DeleteMyWishResponseBody(
    @SerializedName("data")
    val data: String?
)
