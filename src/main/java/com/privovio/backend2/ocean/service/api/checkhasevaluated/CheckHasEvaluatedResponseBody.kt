package com.privovio.backend2.ocean.service.api.checkhasevaluated

import com.google.gson.annotations.SerializedName

/**
 * 判斷是否評論過或發文檢舉過的 response body
 * @param hasEvaluated 是否有評過
 */
internal data class CheckHasEvaluatedResponseBody(
    @SerializedName("HasEvaluated")
    val hasEvaluated: Boolean?
)
