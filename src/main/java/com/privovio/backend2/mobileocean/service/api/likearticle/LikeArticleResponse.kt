package com.privovio.backend2.mobileocean.service.api.likearticle

import com.google.gson.annotations.SerializedName

/**
 * 按讚 response model
 */
data class LikeArticleResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
