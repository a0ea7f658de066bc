package com.privovio.godofwealth2.repository.god.remote.api.updatemywish

import com.google.gson.annotations.SerializedName

/**
 * The answer to a posted wish: data's first entry lists the wishes it changed.
 */
data class UpdateMyWishResponseBody(
    @SerializedName("data")
    val data: List<List<Any?>>?
)
