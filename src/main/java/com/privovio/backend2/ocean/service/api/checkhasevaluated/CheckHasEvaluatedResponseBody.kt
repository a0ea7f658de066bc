package com.privovio.backend2.ocean.service.api.checkhasevaluated

import json.JsonName

/**
 * 判斷是否評論過或發文檢舉過的 response body
 * @param hasEvaluated 是否有評過
 */
internal data class CheckHasEvaluatedResponseBody(
    @JsonName("HasEvaluated")
    val hasEvaluated: Boolean?
)
